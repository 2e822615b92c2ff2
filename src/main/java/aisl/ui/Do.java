package aisl.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "Do", urlPatterns = "/do")
public class Do extends HttpServlet {

    /**
     * Front controller for every /do request; the command parameter picks the handler.
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ControlCommand controlCommand = prepareCommand(request, response);

        // exécute la commande
        DisplayInfo display = controlCommand.doCommandGET();

        // Génère l'affichage en fonction du résultat de l'exécution
        display.display(this, request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ControlCommand controlCommand = prepareCommand(request, response);

        DisplayInfo display = controlCommand.doCommandPOST();

        display.display(this, request, response);
    }




    /** Génère la commande à exécuter en fonction du paramètre 'command' dans requete donnée
     * @param request la requete contenant le paramètre 'command'
     * @return un objet ControlCommand  généré en fonction du paramètre 'command'
     */
    private ControlCommand prepareCommand(HttpServletRequest request, HttpServletResponse response) throws UnsupportedEncodingException {
        // Must run before the first getParameter, or the encoding is ignored and non-ASCII input
        // is garbled.
        request.setCharacterEncoding("utf-8");
        String command = request.getParameter("command");

        // Any missing or unrecognized command, including null, falls back to showing this text, so
        // callers never get null.
        ControlCommand controlCommand = new MessageCommand("Unknown command " + command, getServletContext(), request, response);  // cas par défaut

        if ("list".equals(command)) {
            controlCommand = new ListCommand(getServletContext(), request, response);
        } else if ("login".equals(command)) {
            controlCommand = new LoginCommand(getServletContext(), request, response);
        }

        return controlCommand;
    }
}
