/*
 * Drives the Do servlet through Mockito mocks. The mocked context returns a mocked dispatcher for
 * frame.jsp, so a test can check which content page and attributes the servlet sets on the request
 * before forwarding, or where it redirects. The request helper answers "command" and any
 * name/value pairs it is given; other parameters return null. Tests cover the login form, login
 * success and failure, unknown commands and the message list, each after setup resets the forum to
 * its samples.
 */
package aisl.ui;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Collection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import aisl.model.ForumFacade;

public class DoTest {

    private final Do servlet = new Do();
    private final ServletContext context = mock(ServletContext.class);
    private final RequestDispatcher frame = mock(RequestDispatcher.class);

    @Before
    public void init() throws Exception {
        // Resets the shared forum singleton so that counts such as the three messages in
        // listShowsAllMessages hold.
        ForumFacade.clearAndReinit();
        ServletConfig config = mock(ServletConfig.class);
        when(config.getServletContext()).thenReturn(context);
        when(context.getRequestDispatcher("/WEB-INF/jsp/frame.jsp")).thenReturn(frame);
        servlet.init(config);
    }

    private HttpServletRequest request(String command, String... nameValues) {
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getParameter("command")).thenReturn(command);
        // Pairs are read two at a time, so an odd number of arguments would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameValues.length; i += 2) {
            when(request.getParameter(nameValues[i])).thenReturn(nameValues[i + 1]);
        }
        return request;
    }

    /**
     * Logs in as admin with the given nextPage and returns the redirect target, after checking
     * that the admin User was stored in the session under "user".
     */
    private String redirectAfterLogin(String nextPage) throws Exception {
        HttpServletRequest request = request("login", "login", "admin", "password", "admin", "nextPage", nextPage);
        HttpSession session = mock(HttpSession.class);
        when(request.getSession()).thenReturn(session);
        HttpServletResponse response = mock(HttpServletResponse.class);
        servlet.doPost(request, response);
        verify(session).setAttribute(eq("user"), eq(ForumFacade.getInstance().getUser("admin")));
        ArgumentCaptor<String> location = ArgumentCaptor.forClass(String.class);
        verify(response).sendRedirect(location.capture());
        return location.getValue();
    }

    @Test
    public void getLoginShowsTheForm() throws Exception {
        HttpServletRequest request = request("login");
        servlet.doGet(request, mock(HttpServletResponse.class));
        verify(request).setAttribute("content", "/WEB-INF/jsp/login.jsp");
        verify(frame).forward(eq(request), any());
    }

    @Test
    public void goodLoginRedirectsOnlyToLocalPages() throws Exception {
        // A null nextPage falls back to the list, and a relative local URL is kept.
        // Protocol-relative and absolute URLs to another host are replaced by the list.
        assertEquals("do?command=list", redirectAfterLogin(null));
        assertEquals("do?command=login&x=1", redirectAfterLogin("do?command=login&x=1"));
        assertEquals("do?command=list", redirectAfterLogin("//other.example"));
        assertEquals("do?command=list", redirectAfterLogin("http://other.example/"));
    }

    @Test
    public void badLoginShowsTheFormAgain() throws Exception {
        // A wrong password, an empty login and a null password each bring back the error and the
        // form, and getSession is never called.
        for (String[] loginPassword : new String[][] {{"admin", "wrong"}, {"", ""}, {"admin", null}}) {
            HttpServletRequest request = request("login", "login", loginPassword[0], "password", loginPassword[1]);
            servlet.doPost(request, mock(HttpServletResponse.class));
            verify(request).setAttribute("message", "Bad login or password");
            verify(request).setAttribute("content", "/WEB-INF/jsp/login.jsp");
            verify(request, never()).getSession();
        }
    }

    @Test
    public void unknownCommandShowsItsName() throws Exception {
        // A null command is reported too, and the text ends in "null" through string
        // concatenation.
        for (String command : new String[] {"foo", null}) {
            HttpServletRequest request = request(command);
            servlet.doGet(request, mock(HttpServletResponse.class));
            verify(request).setAttribute("text", "Unknown command " + command);
            verify(request).setAttribute("content", "/WEB-INF/jsp/showText.jsp");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listShowsAllMessages() throws Exception {
        ForumFacade.getInstance().createMessage("third", "text", "toto");
        HttpServletRequest request = request("list");
        servlet.doGet(request, mock(HttpServletResponse.class));
        ArgumentCaptor<Collection<?>> messages = ArgumentCaptor.forClass(Collection.class);
        verify(request).setAttribute(eq("messages"), messages.capture());
        // The two samples plus the message created above make three.
        assertEquals(3, messages.getValue().size());
        verify(request).setAttribute("content", "/WEB-INF/jsp/list.jsp");
        verify(frame).forward(eq(request), any());
    }
}
