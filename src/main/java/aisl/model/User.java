package aisl.model;

import java.io.Serializable;

/**
 * Member of the forum, stored with the forum in its file.
 */
public class User implements Serializable {

    private final String login;
    private String password;
    private Group group;


    public User(String login, String password, Group group) {
        this.login = login;
        this.password = password;
        this.group = group;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
