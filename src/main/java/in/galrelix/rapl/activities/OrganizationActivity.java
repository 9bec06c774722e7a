/*
 * Lets the user choose an organization by typing its domain or tapping a recent one, then opens
 * the matching login screen. validateDomain normalizes and pattern-checks the typed text, and
 * checkDomain sends it through AccountApi.orgLogin. On success, handleResponse parses the reply
 * and stores the Organization; then, on the UI thread, saveOrganization records it as recent and
 * starts RecentUserActivity or PrincipalActivity. Failures show either in a popup or under the
 * input. The recent list comes from RecentOrgRepository on create and on every resume, and a swipe
 * deletes the organization together with its recent users and stored settings. The domain field
 * and the organizations list are state shared by these paths.
 */
package in.galrelix.rapl.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.OrganizationAdapter;
import app.api.AccountApi;
import base.BaseActivity;
import app.binding.ActivityOrganizationBinding;
import app.callback.ApiResultCallback;
import listeners.OrganizationItemListener;
import app.model.Organization;
import app.model.RecentOrganization;
import app.model.SessionManager2;
import network.ApiResponse;
import app.repository.OrgRepository;
import app.repository.RecentOrgRepository;
import app.repository.RecentUserRepository;
import app.util3.AppHelper;
import app.util3.ErrorHandler;
import app.util3.FontManager;
import app.util3.LogUtils;
import app.util3.OrgUtils;
import app.util3.ResponseParser;
import app.util3.ToastEvent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.R;
import in.galrelix.rapl.exceptions.ModelCastException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back into onItemSwiped and clearInput through OrganizationItemListener.
 */
public class OrganizationActivity extends BaseActivity implements OrganizationItemListener {

    TextView titleOrgTv;
    TextView poweredByTv;

    TextView termsAndPolicyTv;
    TextView raplIncTv;
    AppBarLayout organizationAppbar;
    ImageView toolbarLogoImg;
    ImageView imageView;
    TextView privacyTv;
    TextView allRightsTv;
    TextInputEditText domainInput;
    TextView orgErrorMsg;
    TextView hintOrg;
    TextView enterOrgTip;
    MaterialButton nextButton;
    ProgressBar orgLoader;
    NestedScrollView orgActivity;
    ConstraintLayout recentOrg;
    ConstraintLayout organizationNameEnteringLyt;
    RecyclerView recentOrgRecyclerView;
    TextView recentOrgTitle;
    private ActivityOrganizationBinding binding;
    /**
     * Last typed or selected domain; checkDomain reads it when building the request.
     */
    private String domain;
    private AccountApi organizationService;
    private SessionManager2 organizationStore;
    /**
     * Handles stored Organization rows: handleResponse saves the fetched one, and saveOrganization
     * reads the current one.
     */
    private final OrgRepository userRepository = new OrgRepository();
    /**
     * Raw list of RecentOrganization; removeOrganizationAt indexes it with adapter positions, so
     * its order must match what the adapter shows.
     */
    private List organizations;
    private RecentOrgRepository organizationRepository;
    private OrganizationAdapter organizationAdapter;
    /**
     * Kept so setupSwipe can detach the previous helper. setupRecycler runs from onCreate and from
     * every loadOrganizations, and without the detach several helpers would stack on one
     * RecyclerView.
     */
    private ItemTouchHelper swipeTouchHelper;

    private void bindViews() {
        domainInput = binding.orgId;
        orgErrorMsg = binding.orgErrorMsg;
        hintOrg = binding.hintOrg;
        enterOrgTip = binding.enterOrgTip;
        nextButton = binding.btnNext;
        orgLoader = binding.orgLoader;
        orgActivity = binding.orgActivity;
        recentOrg = binding.recentOrg;
        recentOrgRecyclerView = binding.recentOrgRecyclerView;
        recentOrgTitle = binding.recentOrgTitle;
        titleOrgTv = binding.titleOrgTv;
        poweredByTv = binding.hyperTextContainer.poweredByTv;
        termsAndPolicyTv = binding.hyperTextContainer.termsAndPolicyTv;
        raplIncTv = binding.hyperTextContainer.raplIncTv;
        organizationAppbar = binding.organizationAppbar;
        toolbarLogoImg = binding.toolbarLogoImg;
        organizationNameEnteringLyt = binding.organizationNameEnteringLyt;
        imageView = binding.imageView;
        privacyTv = binding.hyperTextContainer.privacyTv;
        allRightsTv = binding.hyperTextContainer.allRightsTv;
        nextButton.setOnClickListener(this::submit);
        poweredByTv.setOnClickListener(this::goToRaplWebSite);
    }

    /**
     * showInBottomPopup picks where a failure shows. When true, for a tapped recent organization,
     * it goes through ErrorHandler with no target view; when false, for the typed domain, it shows
     * in orgErrorMsg under the input.
     */
    private void checkDomain(boolean showInBottomPopup) {
        showProgressAndKeepScreenOn(orgLoader);
        JSONObject domainParams = new JSONObject();
        try {
            domainParams.put("domain", domain);
        } catch (JSONException e) {
            // A failed put is logged and toasted, yet the request below is still sent.
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
        }
        // Paired with subscribeToOrgSavepoints, which saveOrganization calls after a successful
        // login.
        getBaseApplication().pauseOrgSettingSync();
        organizationService.orgLogin(domainParams, domain, new ApiResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // handleResponse itself posts the view work to the UI thread.
                handleSuccess((ApiResponse) result);
            }

            @Override
            public void onFailure(Integer status, String message) {
                runOnUiThread(() -> reportError(showInBottomPopup, status, message));
            }

            public void handleSuccess(ApiResponse response) {
                handleResponse(response);
            }

            private void reportError(boolean bottomPopup, Integer status, String message) {
                if (bottomPopup) {
                    ErrorHandler.handleError(new ToastEvent(OrganizationActivity.this,
                            status, null, false, message, null));
                } else {
                    ErrorHandler.handleError(new ToastEvent(OrganizationActivity.this,
                            status, orgErrorMsg, false, message, null));
                }
                // The loader is hidden here on failure; on success saveOrganization hides it.
                hideProgressBar(orgLoader);
            }
        });

    }

    // Red background with a delete icon on the side the item is swiped towards
    private void drawSwipeActions(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, int actionState) {
        // Add-item rows get no swipe drawing, matching getSwipeDirs returning 0 and removeOrganizationAt
        // skipping them.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !(viewHolder instanceof OrganizationAdapter.AddItemViewHolder)) {
            View itemView = viewHolder.itemView;
            // A third of the row height sets both the inset and the icon size. A 90 px row gives a
            // 30 px margin, so the icon is a 30 px square, centred vertically and inset 30 px from
            // the row's left edge on a right swipe or its right edge on a left swipe.
            float iconMargin = ((float) itemView.getBottom() - itemView.getTop()) / 3;
            if (dX > 0) {
                separatorPaint.setColor(getResources().getColor(R.color.red));
                // Fills from the row's left edge to dX, so the red area grows with the drag.
                RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                c.drawRect(background, separatorPaint);
                c.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_outline), null,
                        new RectF((float) itemView.getLeft() + iconMargin, (float) itemView.getTop() + iconMargin, (float) itemView.getLeft() + 2 * iconMargin, (float) itemView.getBottom() - iconMargin),
                        separatorPaint);
            } else if (dX < 0) {
                separatorPaint.setColor(getResources().getColor(R.color.red));
                // dX is negative here, so right + dX sits that many pixels left of the right edge:
                // a drag of -120 colours the last 120 px.
                RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                c.drawRect(background, separatorPaint);
                c.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_outline), null,
                        new RectF((float) itemView.getRight() - 2 * iconMargin, (float) itemView.getTop() + iconMargin, (float) itemView.getRight() - iconMargin, (float) itemView.getBottom() - iconMargin),
                        separatorPaint);
            }
        }
    }

    private void setupSwipe() {

        // No drag directions, only left and right swipes.
        ItemTouchHelper.SimpleCallback swipeHandler = new ItemTouchHelper.SimpleCallback(0, (ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT)) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false refuses every reorder.
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof OrganizationAdapter.AddItemViewHolder) {
                    // Zero directions makes the add-item row unswipeable.
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                removeOrganizationAt(viewHolder);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // super moves the row by dX; the red background and icon are then drawn on the
                // same canvas.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                drawSwipeActions(c, viewHolder, dX, actionState);
            }
        };
        if (swipeTouchHelper != null) {
            swipeTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
        itemTouchHelper.attachToRecyclerView(recentOrgRecyclerView);
        swipeTouchHelper = itemTouchHelper;
    }


    /**
     * Reused for every swipe frame; drawSwipeActions sets its colour before each draw.
     */
    private final Paint separatorPaint = new Paint();

    private void removeOrganizationAt(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof OrganizationAdapter.AddItemViewHolder)) {
            final int pos = viewHolder.getAdapterPosition();
            RecentOrganization recentOrganizationObject = (RecentOrganization) organizations.get(pos);
            // Recent users are removed by the slug before the organization row itself is deleted.
            RecentUserRepository recentUserRepository = new RecentUserRepository();
            recentUserRepository.deleteRecentUsersByDomain(recentOrganizationObject.getSlug());

            long orgId = recentOrganizationObject.getId();
            // The current organization is read before deletion so the check below can tell whether
            // the removed one was active.
            Organization org = OrgUtils.getOrgOrLogout(this);
            OrgRepository organizationRepository = new OrgRepository();
            Organization orgObject = organizationRepository.getOrg(orgId);

            recentOrganizationObject.delete();
            // Drops the entry from both storage and the shared list at the same position.
            organizations.remove(pos);

            if (orgObject != null) {
                if (orgObject.getSettings() != null) {
                    if (orgObject.getSettings().getColors() != null) {
                        orgObject.getSettings().getColors();
                    }
                    // Settings are deleted before the organization that owns them.
                    orgObject.getSettings().delete();
                }
                orgObject.delete();
            }

            if (org != null && orgId == org.getId()) {
                // Removing the active organization also clears it from OrgUtils.
                OrgUtils.clearOrg();
            }

            organizationAdapter.setItems(organizations);
            organizationAdapter.notifyItemRemoved(pos);
            // Rebinds from the first row on; with 3 rows left after a removal it passes a count of
            // 2, so rows 0 and 1 are rebound.
            organizationAdapter.notifyItemRangeChanged(0,organizations.size() - 1);
            // Clears the DAO session's identity scopes so later reads come from the database
            // rather than from cached copies of deleted entities.
            BaseApplication.getInstance().getDaoSession().clearIdentityScopes();
        }

        // No recent organizations left: reopen this screen as a fresh task
        if (organizations.isEmpty()) {
            // The flags clear the back stack, so the new instance is the only activity, and with
            // no recent organizations it shows the entry form.
            Intent intent = new Intent(this, OrganizationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Runs on the callback's thread. It parses the reply into an Organization and stores it both
     * in userRepository and as JSON through OrgUtils, then hands off to the UI thread. A parse or
     * cast failure is logged and toasted, and the activity finishes.
     */
    private void handleResponse(final ApiResponse response) {
        try {
            JSONObject jsonObject = ResponseParser.parseResponse(response);
            Organization org = Organization.fromJson(jsonObject);
            userRepository.saveOrg(org);
            OrgUtils.saveOrg(jsonObject.toString());
            runOnUiThread(() -> saveOrganization(org));
        } catch (IOException | JSONException | ModelCastException e) {
            LogUtils.logMessage(Log.getStackTraceString(e));
            AppHelper.showLongToast(this, e.getMessage());
            finish();
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(domainInput.getWindowToken(), 0);
        }
    }

    /**
     * Called once from onCreate after bindViews, so every view field is already set.
     */
    private void setupViews() {
        organizationStore = getBaseApplication().getUserSession();
        organizationService = new AccountApi(this);
        // refreshLists clears focus on the input before setupFocus below requests it again.
        refreshLists();

        raplIncTv.setText(String.format(getString(R.string.rapl_inc), Calendar.getInstance().get(Calendar.YEAR)));

        termsAndPolicyTv.setOnClickListener(this::openTerms);
        privacyTv.setOnClickListener(this::openPrivacy);

        // The input's background must be a GradientDrawable or this cast throws.
        GradientDrawable background = (GradientDrawable) domainInput.getBackground();
        AppHelper.setSolidColorAndRadius(background, getColor(R.color.alice_blue), 15.0F);

        setupFocus();
        loadOrganizations();

        organizationAppbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter validates, so one press gives one check; returning false
        // still lets the key through to normal handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            validateDomain();
        }
        return false;
    }

    private void saveOrganization(Organization organization) {
        RecentOrganization recentOrganization = new RecentOrganization();
        recentOrganization.setId(organization.getId());
        recentOrganization.setSlug(organization.getDomain());
        recentOrganization.setName(organization.getName());
        recentOrganization.setLogo(organization.getLogo());
        recentOrganization.setLastAccessedAt(new Date());
        // The new recent entry is handed to the session through setCategories.
        organizationStore.setCategories(recentOrganization);
        RecentUserRepository recentUserRepository = new RecentUserRepository();

        // When the organization does not remember login users, its recent users are deleted, so
        // the lookup below finds none and PrincipalActivity opens.
        if (!organization.getSettings().getIsLoginUsersRemembered()) {
            recentUserRepository.deleteRecentUsersByDomain(userRepository.getCurrentOrg().getDomain());
        }

        Intent intent;
        List recentUserList = recentUserRepository.getRecentUsersByDomain(userRepository.getCurrentOrg().getDomain());
        if (recentUserList.isEmpty()) {
            intent = new Intent(this, PrincipalActivity.class);
        } else {
            intent = new Intent(this, RecentUserActivity.class);
        }
        getBaseApplication().subscribeToOrgSavepoints();
        startActivity(intent);
        hideProgressBar(orgLoader);
    }

    private void openTerms(View view) {
        AppHelper.openUrl(this, "https://lms.example/terms-conditions");
    }

    private void openPrivacy(View view) {
        AppHelper.openUrl(this, "https://lms.example/privacy-policy");
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as fully collapsed when the offset magnitude equals the scroll range:
        // with a range of 200, an offset of -200 shows the toolbar logo and -150 shows the large
        // image.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            toolbarLogoImg.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else {
            toolbarLogoImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            domainInput.setBackground(ResourcesCompat
                    .getDrawable(getResources(), R.drawable.focused_input_text_lyt_bg, null));
        } else {
            domainInput.setBackground(ResourcesCompat
                    .getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
        }
    }

    /**
     * Runs from setupViews and from each loadOrganizations, so fonts and input listeners are
     * re-applied on every resume.
     */
    private void refreshLists() {
        applyFonts();
        resetInput();
    }

    private void setupRecycler() {
        organizations = organizationRepository.getRecentOrgs();
        // The adapter starts with an empty list and receives organizations through setItems just
        // below.
        organizationAdapter = new OrganizationAdapter(this, new ArrayList<>(), this);
        LinearLayoutManager orgLayoutManager = new LinearLayoutManager(this);
        recentOrgRecyclerView.setLayoutManager(orgLayoutManager);
        recentOrgRecyclerView.setAdapter(organizationAdapter);
        organizationAdapter.setItems(organizations);
        organizationAdapter.notifyDataSetChanged();
        recentOrgTitle.setTypeface(FontManager.getFont("worksansSemiBold"));
        setupSwipe();
    }

    private void applyFonts() {
        hintOrg.setTypeface(FontManager.getFont("worksansRegular"));
        orgErrorMsg.setTypeface(FontManager.getFont("worksansRegular"));
        enterOrgTip.setTypeface(FontManager.getFont("worksansRegular"));
        domainInput.setTypeface(FontManager.getFont("worksansRegular"));
        nextButton.setTypeface(FontManager.getFont("worksansSemiBold"));
        titleOrgTv.setTypeface(FontManager.getFont("worksansSemiBold"));
        raplIncTv.setTypeface(FontManager.getFont("worksansRegular"));
        poweredByTv.setTypeface(FontManager.getFont("worksansSemiBold"));
        termsAndPolicyTv.setTypeface(FontManager.getFont("worksansRegular"));
        privacyTv.setTypeface(FontManager.getFont("worksansRegular"));
        allRightsTv.setTypeface(FontManager.getFont("worksansRegular"));
    }

    private void setupFocus() {
        domainInput.setOnFocusChangeListener(this::onFocusChanged);
        domainInput.setFocusable(true);
        // Asks for focus after the focus listener is set, so the focused background applies at
        // once.
        domainInput.requestFocus();
    }


    private void resetInput() {
        domainInput.clearFocus();
        AppHelper.disableSelection(domainInput);
        setInputTypeface();
        setKeyListener();
    }

    private void setInputTypeface() {
        AppHelper.clearErrorOnTyping(domainInput, orgErrorMsg);
    }

    private void setKeyListener() {
        domainInput.setOnKeyListener(this::onKey);
    }

    /**
     * Reloads the recent list and shows it when non-empty, otherwise the domain entry form; it
     * then re-applies refreshLists and rebuilds the adapter and swipe helper.
     */
    private void loadOrganizations() {
        organizationRepository = new RecentOrgRepository();
        organizations = organizationRepository.getRecentOrgs();
        if (organizations.isEmpty()) {
            recentOrg.setVisibility(View.GONE);
            organizationNameEnteringLyt.setVisibility(View.VISIBLE);
        } else {
            recentOrg.setVisibility(View.VISIBLE);
            organizationNameEnteringLyt.setVisibility(View.GONE);
        }
        refreshLists();
        setupRecycler();
    }

    private void showDomainError(final String error) {
        // Null or empty text hides the error view; any other text shows it.
        if (error != null && !error.isEmpty()) {
            orgErrorMsg.setVisibility(View.VISIBLE);
        } else {
            orgErrorMsg.setVisibility(View.GONE);
        }
        orgErrorMsg.setText(error);
    }

    private void validateDomain() {
        // Lower-cases with the default locale, then trims: "  Acme-Corp " becomes "acme-corp".
        domain = domainInput.getText().toString().toLowerCase(Locale.getDefault()).trim();
        if (!TextUtils.isEmpty(domain)) {
            // The pattern needs a leading letter or digit followed by 2 to 250 more, each
            // optionally preceded by one hyphen: "abc" and "a-b-c" pass, while "ab", "a--b" and
            // "abc-" fail.
            if (AppHelper.matchesPattern("^[a-zA-Z0-9](?:-?[a-zA-Z0-9]){2,250}$", domain)) {
                showDomainError(null);
                // Without a network the request is skipped and no message is shown here.
                if (AppHelper.isNetworkAvailable(this)) {
                    checkDomain(false);
                }
            } else
                showDomainError(getString(R.string.org_regex_error));
        } else {
            showDomainError(getString(R.string.org_name_req));
        }
    }

    /**
     * Takes the same path as a swipe from the touch helper.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        removeOrganizationAt(viewHolder);
    }

    public void selectOrganization(RecentOrganization recentOrganization) {
        // A recent organization's slug is sent as-is, without the pattern check the typed domain
        // gets, and errors go to the popup.
        domain = recentOrganization.getSlug();
        if (AppHelper.isNetworkAvailable(this)) {
            checkDomain(true);
        }
    }

    public void goToRaplWebSite(View view) {
        AppHelper.openUrl(this, "https://lms.example");
    }

    /**
     * Switches to the empty entry form; requireNonNull throws if the input has no Editable.
     */
    @Override
    public void clearInput() {
        recentOrg.setVisibility(View.GONE);
        organizationNameEnteringLyt.setVisibility(View.VISIBLE);
        domainInput.setBackground(ResourcesCompat
                .getDrawable(getResources(), R.drawable.non_focus_input_text_layout_bg, null));
        Objects.requireNonNull(domainInput.getText()).clear();
    }

    /**
     * Order matters: the binding must exist before bindViews, and views must be bound before
     * setupViews loads the list; setupRecycler then builds the adapter once more.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrganizationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        setupViews();
        setupRecycler();
    }


    @Override
    public void onResume() {
        // Reloads before super.onResume so the list matches storage whenever the screen returns.
        loadOrganizations();
        super.onResume();
    }

    public void submit(View view) {
        // Only the Next button's id triggers validation, after the keyboard is hidden.
        if (view.getId() == R.id.btn_next) {
            hideKeyboard();
            validateDomain();
        }
    }


}
