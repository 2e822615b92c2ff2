/*
 * Handles the login command. GET shows the login form. POST checks the credentials against
 * ForumFacade, stores the User in the session and redirects to nextPage only when it is a local
 * path, falling back to the list command. A failed login shows the form again with a message.
 */
package aisl.ui;

import aisl.model.ForumFacade;
import aisl.model.User;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import java.net.URI;
import java.net.URISyntaxException;

public class LoginCommand extends ControlCommand {

    public LoginCommand(ServletContext servletContext, HttpServletRequest request, HttpServletResponse response) {
        super(servletContext, request, response);
    }


    @Override
    public DisplayInfo doCommandGET() {
        return DisplayInfo.buildJsp("login.jsp");
    }

    @Override
    public DisplayInfo doCommandPOST() {
        String pageSuivante = request.getParameter("nextPage");
        String login = request.getParameter("login");
        String motDePasse = request.getParameter("password");
        ForumFacade forum = ForumFacade.getInstance();

        User user = forum.getUser(login);
        // An unknown login gives null, which is tested before checkPassword is called.
        if (user != null && user.checkPassword(motDePasse)) {
            HttpSession session = request.getSession();
            session.setAttribute("user", user);

            if (pageSuivante == null || "".equals(pageSuivante) || !isLocalPath(pageSuivante)) {
                pageSuivante = "do?command=list";
            }
            return DisplayInfo.buildRedirection(pageSuivante);
        } else {
            // il y a un problème d'authentification

            // l'information est dans request (charges en recuperant de request)
            request.setAttribute("message", "Bad login or password");
            // ...et transmise au ui dans la JSP
            return DisplayInfo.buildJsp("login.jsp");
        }

    }

    /**
     * Accepts only paths with no scheme and no authority; "//" prefixes, backslashes and
     * unparsable strings are refused.
     */
    private static boolean isLocalPath(String path) {
        if (path.startsWith("//") || path.indexOf('\\') >= 0) {
            return false;
        }
        try {
            URI uri = new URI(path);
            // "https:x" is absolute and gives false; "/forum/do" has no scheme or authority and
            // gives true.
            return !uri.isAbsolute() && uri.getRawAuthority() == null;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
