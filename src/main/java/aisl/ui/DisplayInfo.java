/*
 * Says how a servlet answers after a command: either an HTTP redirect or a JSP shown inside the
 * shared frame page. Objects come from the two factories, then display writes the response.
 */
package aisl.ui;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayInfo {

    private final String adresse;
    private boolean redirection = false;


    private DisplayInfo(String adresse, boolean redirection) {
        this.adresse = adresse;
        this.redirection = redirection;
    }


    public static DisplayInfo buildRedirection(String cheminRedirection) {
        return new DisplayInfo(cheminRedirection, true);
    }


    public static DisplayInfo buildJsp(String nomJsp) {
        return new DisplayInfo(nomJsp, false);
    }


    public void display(HttpServlet servlet, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        if (redirection) {
            // The address is sent as given, with no prefix added.
            response.sendRedirect(adresse);
        } else {
            String root = "/WEB-INF/jsp/";
            // The chosen page is passed as the "content" attribute and the request goes to
            // frame.jsp; for example "login.jsp" gives "/WEB-INF/jsp/login.jsp".
            request.setAttribute("content", root + this.adresse);
            RequestDispatcher requestDispatcher = servlet.getServletContext().getRequestDispatcher(root + "frame.jsp");
            requestDispatcher.forward(request, response);
        }
    }
}
