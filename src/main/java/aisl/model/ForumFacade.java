/*
 * Keeps the forum's users and messages in memory in one shared instance and saves the whole object
 * with Java serialization after every change. That instance is built when the class initializes:
 * it is loaded from the data file, or seeded with two users and two messages when the file is
 * absent. Public methods are synchronized on the instance, and each mutating method calls save
 * before returning, so the file follows every accepted change.
 */
package aisl.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;

public class ForumFacade  implements Serializable {

    /**
     * Relative path, resolved against the process working directory; read, save and clear all use
     * it.
     */
    private final static String FORUM_PATH = "forumBis.dat";


    /**
     * Reset after deserialization in read to the File that was just opened.
     */
    private File file;

    /**
     * Keyed by message number; the TreeMap makes getAllMessages return messages in ascending
     * number order.
     */
    private final TreeMap<Integer, Message> messages = new TreeMap<Integer, Message>();

    /**
     * Keyed by login; createUser rejects a login that is already present.
     */
    private final HashMap<String, User> users = new HashMap<String, User>();

    /**
     * Highest number handed out so far; it is serialized with the maps, so numbering continues
     * after a reload instead of restarting at 1.
     */
    private int maxMessageNumber = 0;


    /**
     * Runs during class initialization, so the first use of ForumFacade triggers the file read or
     * the seeding.
     */
    private static ForumFacade instance = read(FORUM_PATH);




    public static ForumFacade getInstance() {
        return instance;
    }


    /**
     * When the file exists, the deserialized object replaces the fresh one. Otherwise the fresh
     * one is seeded, and each seed call saves and so creates the file. Any failure is printed and
     * the forum held at that point is returned, so a failed readObject yields an empty forum.
     */
    private static ForumFacade read(String path) {
        File file = new File(path);
        ForumFacade forum = new ForumFacade(file);

        try {
            if (file.exists()) {
                FileInputStream fichier = new FileInputStream(file);
                try {
                    ObjectInputStream in = new ObjectInputStream(fichier);
                    forum = (ForumFacade) in.readObject();
                    forum.file = file;
                } finally {
                    fichier.close();
                }
            } else {
                // Si le fichier n'existe pas, on crée un simulacre
                forum.createUser("admin", "admin", Group.ADMIN);
                forum.createUser("toto", "toto", Group.USER);
                forum.createMessage("premier message", "ceci est le texte du premier message", "admin");
                forum.createMessage("second message", "ceci est le texte du second message", "toto");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return forum;
    }




    private ForumFacade(File fichier) {
        this.file = fichier;
    }



    /**
     * A duplicate login throws before anything changes; otherwise the user is stored and the forum
     * saved.
     */
    public synchronized User createUser(String login, String password, Group group) throws ForumException {
        if (users.get(login) != null) {
            throw new ForumException("User already exists " + login);
        }

        User utilisateur = new User(login, password, group);
        users.put(login, utilisateur);
        save();
        return utilisateur;
    }



    public synchronized void updateUser(String login, String password, Group groupe) throws ForumException {
        User user = users.get(login);
        if (user == null) {
            throw new ForumException("Unknown user " + login);
        }

        user.setPassword(password);
        user.setGroup(groupe);
        save();
    }



    /**
     * Copy of the values, so callers can iterate without holding the lock; the User objects
     * themselves are shared.
     */
    public synchronized Collection<User> getUsers() {
        return new ArrayList<User>(users.values());
    }



    /** Cree le message de loginAuteur */
    public synchronized int createMessage(String titre, String texte, String loginAuteur) {
        // Numbers start at 1 on an empty forum: seeding gives "premier message" id 1 and "second
        // message" id 2.
        maxMessageNumber += 1;
        int pos = maxMessageNumber;
        // The author is looked up by login, and getUser's result is stored as it is.
        Message message = new Message(pos, titre, texte, getUser(loginAuteur));

        messages.put(maxMessageNumber, message);
        save();
        return pos;
    }

    public synchronized void updateMessage(int id, String titre, String texte) throws ForumException {
        Message msg = messages.get(id);
        if (msg != null) {
            msg.setTitle(titre);
            msg.setText(texte);
            save();
        } else {
            throw new ForumException("Message " + id + " doesn't exist");
        }
    }


    /**
     * Rewrites the whole forum on each call. An IOException becomes a RuntimeException, which
     * reaches the caller after the in-memory change has already been made.
     */
    private synchronized void save() {
        ObjectOutputStream out;

        try {
            FileOutputStream fichier = new FileOutputStream(FORUM_PATH);
            try {
                out = new ObjectOutputStream(fichier);
            } catch (IOException e) {
                // The raw stream is closed here because out was never created and cannot close it.
                fichier.close();
                throw e;
            }
            try {
                out.writeObject(this);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    public synchronized Message getMessage(int id) {
        return messages.get(id);
    }


    public synchronized Collection<Message> getAllMessages() {
        return new ArrayList<Message>(messages.values());
    }



    /**
     * Deletes only the file; the in-memory instance stays unchanged until clearAndReinit reloads.
     */
    public static synchronized void clear() {
        new File(FORUM_PATH).delete();
    }



    public static synchronized void clearAndReinit() {
        clear();
        // With the file gone, read seeds a new forum and writes it.
        instance = read(FORUM_PATH);
    }

    public synchronized User getUser(String login) {
        return users.get(login);
    }
}
