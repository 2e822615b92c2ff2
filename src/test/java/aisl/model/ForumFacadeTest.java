/*
 * Checks the forum facade from a fresh sample state. Each test first calls clearAndReinit and then
 * works on the singleton, so no test sees another's users or messages. The samples are two users,
 * admin and toto, each with a password equal to its login, and two messages, the second by toto.
 * Tests cover duplicate and unknown logins, message numbering, and that a change is written to
 * forumBis.dat, which can be read back by Java serialization and does not hold the plain password.
 */
package aisl.model;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

public class ForumFacadeTest {

    private ForumFacade forum;

    @Before
    public void reinit() {
        // Without this reset, messages created by one test would shift the ids that the next test
        // expects.
        ForumFacade.clearAndReinit();
        forum = ForumFacade.getInstance();
    }

    @Test
    public void freshForumHoldsTheSamples() {
        assertEquals(2, forum.getUsers().size());
        assertTrue(forum.getUser("admin").checkPassword("admin"));
        assertEquals(Group.USER, forum.getUser("toto").getGroup());
        assertEquals(2, forum.getAllMessages().size());
        assertEquals("premier message", forum.getMessage(1).getTitle());
        assertEquals("toto", forum.getMessage(2).getAuthor().getLogin());
    }

    @Test
    public void users() throws ForumException {
        assertThrows(ForumException.class, () -> forum.createUser("toto", "x", Group.USER));
        assertTrue(forum.getUser("toto").checkPassword("toto"));

        forum.updateUser("toto", "secret", Group.ADMIN);
        assertTrue(forum.getUser("toto").checkPassword("secret"));
        assertFalse(forum.getUser("toto").checkPassword("toto"));
        assertEquals(Group.ADMIN, forum.getUser("toto").getGroup());
        assertThrows(ForumException.class, () -> forum.updateUser("nobody", "x", Group.USER));
    }

    @Test
    public void messages() throws ForumException {
        // Ids continue after the two samples, so the new messages get 3 and 4. An unknown author
        // login still creates message 4, with a null author.
        assertEquals(3, forum.createMessage("t3", "x3", "admin"));
        assertEquals(4, forum.createMessage("t4", "x4", "nobody"));
        assertNull(forum.getMessage(4).getAuthor());

        forum.updateMessage(3, "new title", "new text");
        assertEquals("new title", forum.getMessage(3).getTitle());
        assertEquals("new text", forum.getMessage(3).getText());
        assertThrows(ForumException.class, () -> forum.updateMessage(9, "t", "x"));
    }

    @Test
    public void changeIsSavedInTheFile() throws Exception {
        forum.createMessage("saved", "text", "toto");
        forum.updateUser("toto", "secret", Group.USER);
        // Reading the file as ISO-8859-1 maps every byte to one char, so the password text would
        // be found if it were stored.
        assertFalse(new String(Files.readAllBytes(Paths.get("forumBis.dat")), ISO_8859_1).contains("secret"));
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream("forumBis.dat"))) {
            ForumFacade read = (ForumFacade) in.readObject();
            assertEquals("saved", read.getMessage(3).getTitle());
            assertEquals("toto", read.getMessage(3).getAuthor().getLogin());
            assertTrue(read.getUser("toto").checkPassword("secret"));
        }
    }
}
