package aisl.ui;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A command of the Do servlet: it runs against the request and tells what to display.
 */
public abstract class ControlCommand {

    protected final HttpServletRequest request;


    /**
     * The servlet context and response are accepted but not kept; subclasses reach only the
     * request.
     */
    public ControlCommand(ServletContext servletContext, HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
    }

    public abstract DisplayInfo doCommandGET();

    public abstract DisplayInfo doCommandPOST();
}
