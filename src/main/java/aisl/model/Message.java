package aisl.model;

import java.io.Serializable;

/**
 * Message of the forum, numbered by the facade; its author is null when the login was unknown.
 */
public class Message implements Serializable {

    /**
     * Fixed at creation; only the title and text can be edited afterwards.
     */
    private final int id;
    private String title;
    private String text;
    private final User author;


    public Message(int id, String title, String text, User author) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.author = author;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * May be null, so callers must check it before reading the login.
     */
    public User getAuthor() {
        return author;
    }
}
