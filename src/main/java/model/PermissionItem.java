/*
 * Mutable text of one permission explanation row, set in full by the constructor.
 */
package model;

/** A system permission that the app uses: its name, what it is for, and a question with its answer. */
public class PermissionItem {
    public String name, content, question, answer;

    public PermissionItem(String name, String content, String question, String answer) {
        this.name = name;
        this.content = content;
        this.question = question;
        this.answer = answer;
    }
}
