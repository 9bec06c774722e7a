/*
 * Shows six learning categories as a two-column grid of icons with titles; picking one starts
 * MyLearningActivity with that category's key in the "learning" extra. The keys stored in titles
 * are the same keys LearningTitleResolver turns into localized strings. onCreate binds views
 * before setting fonts and building the grid, since both use the bound views, and wires the back
 * arrow last.
 */
package in.galrelix.rapl.activities;

import app.adapters.LearningsAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import in.galrelix.rapl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.LearningsBinding;

import app.util3.FontManager;

public final class LearningsActivity extends AppCompatActivity implements LearningsAdapter.LearningTitleListener {
	private LearningsBinding learningsLayoutBinding;

	public LearningsAdapter adapter;
	private RecyclerView learningRecyclerView;
	private TextView contentTv;
	private TextView learningsTv;


	/**
	 * Parallel lists: the title at position i is drawn with the icon at position i, so entries
	 * must be added in pairs.
	 */
	private List titles = new ArrayList();
	private List icons = new ArrayList();

	private HashMap extras = new HashMap();


	private final void bindViews() {
		this.learningRecyclerView = this.learningsLayoutBinding.learningsRecyclerView;
		this.contentTv = this.learningsLayoutBinding.contentTypeTv;
		this.learningsTv = this.learningsLayoutBinding.userHistoryTitle;
	}

	private final void applyTypefaces() {
		this.setupTypefaces();
	}

	private final void setupTypefaces() {
		Typeface font = FontManager.Companion.getFont("worksansSemiBold");
		this.contentTv.setTypeface(font);
		this.learningsTv.setTypeface(font);
	}

	private final void setupGrid() {
		this.titles = new ArrayList();
		this.icons = new ArrayList();
		this.titles.add("LEARNING_PATH");
		this.icons.add(R.drawable.learning_path_icon);
		this.titles.add("Files");
		this.icons.add(R.drawable.not_viewed_files);
		this.titles.add("Topics");
		this.icons.add(R.drawable.insight_topic_progress_img);
		this.titles.add("Tests");
		this.icons.add(R.drawable.test_img);
		this.titles.add("Surveys");
		this.icons.add(R.drawable.new_poll);
		this.titles.add("Assignments");
		this.icons.add(R.drawable.assignment_img);
		this.setAdapter(new LearningsAdapter(this, this.titles, this.icons, this));
		// Two spans, orientation 1 (vertical in RecyclerView), not reversed, so the six items form
		// three rows of two.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, 1, false);
		this.learningRecyclerView.setLayoutManager(gridLayoutManager);
		this.learningRecyclerView.setAdapter(this.getAdapter());
	}

	private final void setupClickListeners() {
		// The back arrow goes through the back dispatcher, so it behaves like the system back key.
		this.learningsLayoutBinding.userHistoryBackArrow.backArrow.setOnClickListener(it -> LearningsActivity.onBackClicked(this, it));
	}

	private static final void onBackClicked(LearningsActivity activity, View it) {
		activity.getOnBackPressedDispatcher().onBackPressed();
	}

	/**
	 * The adapter hands back the raw key, such as "Files", and it is forwarded unchanged rather
	 * than as the localized label.
	 */
	@Override
	public void onTitleSelected(String title) {
		Intent intent = new Intent(this, MyLearningActivity.class);
		intent.putExtra("learning", title);
		this.startActivity(intent);
	}

	public final LearningsAdapter getAdapter() {
		return this.adapter;
	}

	public final void setAdapter(LearningsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.learningsLayoutBinding = LearningsBinding.inflate(this.getLayoutInflater());
		this.setContentView(this.learningsLayoutBinding.getRoot());
		this.bindViews();
		this.applyTypefaces();
		this.setupGrid();
		this.setupClickListeners();
	}

	/**
	 * Maps the six category keys to localized strings; any other key returns null. The map is
	 * rebuilt from the context on each call, and the single instance is created in the static
	 * initializer behind a private constructor.
	 */
	public static final class LearningTitleResolver {
		public static final LearningTitleResolver instance;


		public final String getLocalizedTitle(Context context, String title) {
			return (String) MapsKt.mapOf(TuplesKt.to("LEARNING_PATH", context.getString(R.string.learning_paths)), TuplesKt.to("Files", context.getString(R.string.files_learning_path)), TuplesKt.to("Topics", context.getString(R.string.topics)), TuplesKt.to("Tests", context.getString(R.string.tests)), TuplesKt.to("Surveys", context.getString(R.string.surveys)), TuplesKt.to("Assignments", context.getString(R.string.assignments))).get(title);
		}

		private LearningTitleResolver() {
		}

		static {
			instance = new LearningsActivity.LearningTitleResolver();
		}
	}
}
