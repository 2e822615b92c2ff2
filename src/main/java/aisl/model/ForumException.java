/*
 * Checked exception used by the forum model to report a rejected request.
 */
package aisl.model;

class ForumException extends Exception {

    public ForumException(String message) {
        super(message);
    }

}
