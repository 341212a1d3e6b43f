/*
 * Shows a fixed FAQ. A list of questions and a parallel list of answers, both read from string
 * resources, back a RecyclerView. Tapping a question hides the list panel and shows the answer
 * panel with the pair at that position. initViews must run before loadQuestions, because it
 * creates the lists and the adapter that loadQuestions fills. answerShown records that the answer
 * panel has replaced the list.
 */
package app.device;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.databinding.HelpBinding;
import app.databinding.ToolbarBinding;
import app.nav.ToolbarClickListener;
import app.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melrolio.watch.R;
import com.melrolio.watch.ui.adapter.HelpListAdapter;

import java.util.ArrayList;

public class HelpFragment extends BaseFragment {
	public static final int DEFAULT_INDEX = 0;
	public boolean answerShown = false;
	/**
	 * Parallel to answers: entry i of answers belongs to question i. Both lists must stay the same
	 * length, or the item click would read past the end of answers.
	 */
	public ArrayList questions;
	public ArrayList answers;
	public HelpListAdapter adapter;

	/**
	 * Uses the same manual binding pattern as other screens. The id tracks the view being checked,
	 * so the exception names the first one missing.
	 */
	@Override
	public final ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_help, container, false);
		int id = R.id.cl_answer;
		ConstraintLayout clAnswer = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.cl_answer);
		if (clAnswer != null) {
			id = R.id.cl_question;
			ConstraintLayout clQuestion = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.cl_question);
			if (clQuestion != null) {
				id = R.id.cl_register_topbar;
				View topbar = AppUtils.findChildViewById(view, R.id.cl_register_topbar);
				if (topbar != null) {
					ToolbarBinding toolbarBinding = ToolbarBinding.bind(topbar);
					id = R.id.rv_question;
					RecyclerView rvQuestion = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_question);
					if (rvQuestion != null) {
						id = R.id.tv_content;
						TextView tvContent = (TextView) AppUtils.findChildViewById(view, R.id.tv_content);
						if (tvContent != null) {
							id = R.id.tv_host;
							// tv_host must exist in the layout, but it is not kept in HelpBinding.
							if ((TextView) AppUtils.findChildViewById(view, R.id.tv_host) != null) {
								id = R.id.tv_title;
								TextView tvTitle = (TextView) AppUtils.findChildViewById(view, R.id.tv_title);
								if (tvTitle != null) {
									return new HelpBinding((ConstraintLayout) view, clAnswer, clQuestion, toolbarBinding, rvQuestion, tvContent, tvTitle);
								}
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onFragmentPause() {}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public final void loadQuestions() {
		// Each call appends five more pairs, and nothing clears the lists first. A second call
		// would therefore list every question twice.
		questions.add(x(R.string.question1));
		questions.add(x(R.string.question2));
		questions.add(x(R.string.question3));
		questions.add(x(R.string.question4));
		questions.add(x(R.string.question5));
		answers.add(x(R.string.answer1));
		answers.add(x(R.string.answer2));
		answers.add(x(R.string.answer3));
		answers.add(x(R.string.answer4));
		answers.add(x(R.string.answer5));
		// Hands the filled question list to the adapter; the full refresh replaces the empty list
		// given in initViews.
		adapter.setNewInstance(questions);
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void initViews() {
		// The lists start empty and are filled only by loadQuestions.
		questions = new ArrayList();
		answers = new ArrayList();
		adapter = new HelpListAdapter();
		((HelpBinding) binding).tvTitle.setText(x(R.string.help_callback));
		((HelpBinding) binding).clRegisterTopbar.titleView.setText(x(R.string.help_callback));
		((HelpBinding) binding).clRegisterTopbar.backView.setOnClickListener(new ToolbarClickListener(this, 3));
		// The adapter starts with the still-empty question list.
		adapter.setList(questions);
		// The tapped position indexes both lists. For example, position 2 shows question3 as the
		// title and answer3 as the content.
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public final void onItemClick(BaseQuickAdapter<?, ?> adapter1, View v, int position) {
				((HelpBinding) binding).tvTitle.setText((CharSequence) questions.get(position));
				((HelpBinding) binding).tvContent.setText((CharSequence) answers.get(position));
				((HelpBinding) binding).clQuestion.setVisibility(View.GONE);
				((HelpBinding) binding).clAnswer.setVisibility(View.VISIBLE);
				// Set only here, once the answer panel replaces the question list.
				answerShown = true;
			}
		});
		((HelpBinding) binding).rvQuestion.setAdapter(adapter);
	}
}
