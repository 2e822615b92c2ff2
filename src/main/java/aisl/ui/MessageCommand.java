/*
 * Shows a fixed text through showText.jsp in the request attribute "text"; POST does the same as
 * GET.
 */
package aisl.ui;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class MessageCommand extends ControlCommand {
    /**
     * Set once in the constructor and shown as given.
     */
    String text;


    public MessageCommand(String text, ServletContext servletContext, HttpServletRequest request, HttpServletResponse response) {
        super(servletContext, request, response);
        this.text = text;
    }

    @Override
    public DisplayInfo doCommandGET() {
        request.setAttribute("text", text);
        return DisplayInfo.buildJsp("showText.jsp");
    }

    @Override
    public DisplayInfo doCommandPOST() {
        return doCommandGET();
    }
}
