/*
 * Holds the views of the help screen: a question block with its list and an answer block with
 * title and content texts, under a shared top bar.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_help. */
public final class HelpBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clAnswer;
    public final ConstraintLayout clQuestion;
    public final ToolbarBinding clRegisterTopbar;
    public final RecyclerView rvQuestion;
    public final TextView tvContent;
    public final TextView tvTitle;

    /**
     * clAnswer and clQuestion share a type, as do tvContent and tvTitle, so swapping either pair
     * in a call still compiles.
     */
    public HelpBinding(ConstraintLayout root, ConstraintLayout clAnswer, ConstraintLayout clQuestion,
            ToolbarBinding clRegisterTopbar, RecyclerView rvQuestion, TextView tvContent, TextView tvTitle) {
        this.root = root;
        this.clAnswer = clAnswer;
        this.clQuestion = clQuestion;
        this.clRegisterTopbar = clRegisterTopbar;
        this.rvQuestion = rvQuestion;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
