/*
 * Puts the forum's full message collection in the request under "messages" and names list.jsp as
 * the page to show.
 */
package aisl.ui;

import aisl.model.ForumFacade;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Shows all the messages of the forum.
 */
public class ListCommand extends ControlCommand {

    public ListCommand(ServletContext servletContext, HttpServletRequest request, HttpServletResponse response) {
        super(servletContext, request, response);
    }

    @Override
    public DisplayInfo doCommandGET() {
        request.setAttribute("messages", ForumFacade.getInstance().getAllMessages());
        return DisplayInfo.buildJsp("list.jsp");
    }

    @Override
    public DisplayInfo doCommandPOST() {
        // A POST gets the same listing as a GET, since listing changes nothing.
        return doCommandGET();
    }
}
