/*
 * Holds a forum member's login, group and a salted PBKDF2-HMAC-SHA256 hash of the password.
 * setPassword, which the constructor also runs, draws a fresh 16-byte random salt and stores a
 * 256-bit hash. checkPassword rehashes a candidate with the stored salt and compares the two
 * arrays in constant time.
 */
package aisl.model;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Member of the forum, stored with the forum in its file.
 */
public class User implements Serializable {

    /**
     * The round count is not saved with the salt, so changing it makes every hash already in a
     * stored file fail checkPassword.
     */
    private static final int HASH_ITERATIONS = 210000;

    private final String login;
    private byte[] salt;
    private byte[] passwordHash;
    private Group group;


    public User(String login, String password, Group group) {
        this.login = login;
        setPassword(password);
        this.group = group;
    }

    public String getLogin() {
        return login;
    }

    public boolean checkPassword(String password) {
        // A null candidate is rejected before hashing, because toCharArray on null would throw.
        return password != null && MessageDigest.isEqual(passwordHash, hash(password, salt));
    }

    /** Only a random salt and the PBKDF2 hash of the password are kept, so the file holds no password. */
    public void setPassword(String password) {
        salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        passwordHash = hash(password, salt);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, HASH_ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
