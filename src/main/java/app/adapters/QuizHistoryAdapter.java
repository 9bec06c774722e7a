/*
 * Renders a list of topics as history cards and routes each card's buttons to topic details, file
 * assets, a question review or a certificate. onBindViewHolder hands each row to bindQuiz, which
 * calls bindTopic for the title and then sets the date line, the files button and the certificate
 * controls from the topic's state. Click handlers are set again on every bind because rows are
 * recycled, and each captures the topic bound at that moment. The two navigation clicks first play
 * the shrink_grow animation and only start the next activity when it ends. The topic list is the
 * one handed to the constructor, and setQuizzes refills it in place.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardviewHistoryTopicBinding;
import vo.CertificateRequest;
import app.model.TopicCertificate;
import app.model.OrgSettings;
import app.model.Topic;
import app.model.Translation;
import app.repository.QuestionRepository;
import app.util3.AppHelper;
import app.util3.DateHelpersKt;
import app.util3.EventLogger;
import app.util3.FileUtils;
import app.util3.FontManager;
import app.util3.OrgUtils;

import in.galrelix.rapl.R;
import in.galrelix.rapl.activities.AssetsListActivity;
import in.galrelix.rapl.activities.ConsumedQuestionsActivity;
import in.galrelix.rapl.activities.TopicDetailsActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QuizHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Used only by openReview, to look up questions already held for a topic before it decides
     * whether the review can open without a network.
     */
    private final QuestionRepository paginator = new QuestionRepository();
    /**
     * Holds the caller's list itself, not a copy, so setQuizzes clears and refills the same list
     * the caller passed in.
     */
    private final List quizzes;
    private final Context context;

    public QuizHistoryAdapter(List quizzes, Context context) {
        this.quizzes = quizzes;
        this.context = context;
    }

    /**
     * Animates the card's info container and, only once the animation ends, opens
     * TopicDetailsActivity with the topic id under the key "topicId".
     */
    private void animateTopicClick(ConstraintLayout constraintLayout, Topic topic, View view) {
        Animation animShrink = AnimationUtils.loadAnimation(this.context.getApplicationContext(), R.anim.shrink_grow);
        constraintLayout.startAnimation(animShrink);
        // The listener is attached right after the animation starts; navigation waits for
        // onAnimationEnd so the shrink and grow plays out before the screen changes.
        animShrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Intent intent = new Intent(context, TopicDetailsActivity.class);
                intent.putExtra("topicId", topic.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Reads only the first certificate of the topic; bindQuiz attaches this handler only when the
     * topic's certificate list is non-empty.
     */
    private void openCertificate(Topic topic, View view) {
        shareCertificate(
                this.context,
                ((TopicCertificate) topic.getCertificates().get(0)).getId(),
                ((TopicCertificate) topic.getCertificates().get(0)).getPdfUrl(),
                ((TopicCertificate) topic.getCertificates().get(0)).getName(),
                ((TopicCertificate) topic.getCertificates().get(0)).getImageUrl()
        );
    }

    /**
     * Same pattern as animateTopicClick, but the clicked view itself is animated and
     * AssetsListActivity receives the topic id under "TOPIC" together with isPath set to true.
     */
    private void animateAssetsClick(Topic topic, View view) {
        final Animation animShrink = AnimationUtils.loadAnimation(
                this.context.getApplicationContext(),
                R.anim.shrink_grow
        );
        view.startAnimation(animShrink);
        animShrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                final Intent intent = new Intent(context, AssetsListActivity.class);
                intent.putExtra("TOPIC", topic.getId());
                intent.putExtra("isPath", true);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds the review intent and logs the click event first, then starts
     * ConsumedQuestionsActivity only if the device is online or at least one question is already
     * held for the topic; otherwise the click does nothing visible.
     */
    private void openReview(Topic topic, View view) {
        // The 15 passed with the topic id bounds this lookup; only whether the result is empty is
        // used, as the offline check below.
        final List items = this.paginator.getQuestionsByTopic(topic.getId(), 15);
        final Intent intent = new Intent(this.context, ConsumedQuestionsActivity.class);
        intent.putExtra("topicId", topic.getId());
        final Translation translation = topic.getTranslation(this.context);
        // A topic with no translation for this context still opens, with a null title extra.
        intent.putExtra("topicTitle", translation != null ? translation.getTitle() : null);
        intent.putExtra("isHistory", true);
        // FLAG_ACTIVITY_CLEAR_TOP means that if this activity is already in the back stack, the
        // activities above it are cleared instead of another copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        EventLogger
                .create(this.context, EventLogger.EventName.COMPLETED_QUIZ_REVIEW_SCENARIO_CLICKED)
                .addParam("topic_id", String.valueOf(topic.getId()))
                .send();

        if (AppHelper.isNetworkAvailable(this.context)) {
            this.context.startActivity(intent);
        } else if (!items.isEmpty()) {
            this.context.startActivity(intent);
        }
    }

    /**
     * Looks for "<id>.pdf" in the Certificates subdirectory, so certificate 42 is found as 42.pdf;
     * a file that is there opens in the PDF viewer, and one that is not is downloaded instead.
     */
    private void shareCertificate(Context context, long id, String url, String name, String imageUrl) {
        File certificate = FileUtils.findDocumentFileInSubDirectory(
                context,
                id + ".pdf",
                "/Certificates/"
        );

        // The local-file branch marks the request already downloaded and passes the absolute path,
        // so the viewer can open it without fetching the PDF again.
        if (certificate.exists()) {
            CertificateRequest certificateRequest = new CertificateRequest();
            certificateRequest.setName(name);
            certificateRequest.setAlreadyDownloaded(true);
            certificateRequest.setFilePath(certificate.getAbsolutePath());
            certificateRequest.setPdfUrl(url);
            certificateRequest.setCertificateId(id);
            certificateRequest.setImageUrl(imageUrl);
            AppHelper.openPdfViewer(
                    context,
                    certificateRequest
            );
        } else {
            // The download request names the "Certificates" subfolder, the same folder the lookup
            // above searches, so a certificate downloaded here is found there on a later tap.
            CertificateRequest certificateRequest = new CertificateRequest();
            certificateRequest.setCertificateId(id);
            certificateRequest.setPdfUrl(url);
            certificateRequest.setName(name);
            certificateRequest.setSubFolder("Certificates");
            certificateRequest.setImageUrl(imageUrl);
            AppHelper.downloadCertificate(context, certificateRequest);
        }
    }

    /**
     * Title and click handler are set only when a translation exists for the context. Without one
     * the title is cleared and the click handler removed.
     */
    private void bindTopic(View view, Topic topic) {
        final Translation translation = topic.getTranslation(this.context);
        if (translation != null) {
            TextView title = view.findViewById(R.id.topic_title);
            title.setText(translation.getTitle());
            title.setTypeface(FontManager.getFont("worksansSemiBold"));

            ConstraintLayout container = view.findViewById(R.id.history_quiz_info_container);
            TextView details = view.findViewById(R.id.history_quiz_details);
            details.setTypeface(FontManager.getFont("worksansRegular"));
            container.setOnClickListener(_view -> animateTopicClick(container, topic, _view));
        } else {
            ((TextView) view.findViewById(R.id.topic_title)).setText(null);
            view.findViewById(R.id.history_quiz_info_container).setOnClickListener(null);
        }
    }

    /**
     * Fills one history card from the topic at this position: the date line, the files button, the
     * certificate controls and the review and files click handlers.
     */
    private void bindQuiz(View view, int position) {
        Topic topic = (Topic) this.quizzes.get(position);
        bindTopic(view, topic);

        String text;
        TextView completedDate = view.findViewById(R.id.history_quiz_completed_date_tv);
        ImageView imageView = view.findViewById(R.id.calender_img);

        // The mastered date takes precedence; the last-response date is shown only when the topic
        // is not mastered or has no mastered date.
        if (topic.isMastered() && topic.getMasteredAt() != null) {
            boolean year = DateHelpersKt.isSameYear(DateHelpersKt.toLocalMillis(topic.getMasteredAt()));
            // The year is left out for dates in the current year, so a topic mastered this year
            // reads like "05 Mar" and one from an earlier year like "05 Mar 2021", with month
            // names following the device locale.
            String datePattern = year ? "dd MMM"  : "dd MMM yyyy";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
            String dateText = simpleDateFormat.format(topic.getMasteredAt());
            text = TextUtils.concat(this.context.getString(R.string.history_completed_on), " ", dateText).toString();
            completedDate.setTypeface(FontManager.getFont("worksansRegular"));
            completedDate.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.calender_icon);
            completedDate.setText(text);
        } else {
            // Same year rule as above, but with the last-responded label and the black calendar
            // icon in place of the mastered one.
            Date lastAsked = topic.getLastResponseAt();

            if (lastAsked != null) {
                boolean year = DateHelpersKt.isSameYear(DateHelpersKt.toLocalMillis(topic.getLastResponseAt()));
                String datePattern = year ? "dd MMM"  : "dd MMM yyyy";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
                String dateText = simpleDateFormat.format(lastAsked);
                text = TextUtils.concat(this.context.getString(R.string.last_responded_on), " ", dateText).toString();
                completedDate.setTypeface(FontManager.getFont("worksansRegular"));
                completedDate.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_calender_black);
                completedDate.setText(text);
            } else {
                // INVISIBLE, not GONE, so the date row still takes its space and cards without a
                // date keep the same layout.
                completedDate.setVisibility(View.INVISIBLE);
            }
        }

        ConstraintLayout reviewQuiz = view.findViewById(R.id.review_quiz);
        TextView reviewQuizTxt = view.findViewById(R.id.review_quiz_tv);
        reviewQuizTxt.setTypeface(FontManager.getFont("worksansSemiBold"));

        ConstraintLayout viewFileContainer = view.findViewById(R.id.history_quiz_view_file_container);

        // The files button appears only when the topic has at least one file.
        if (topic.getFileCount() > 0) viewFileContainer.setVisibility(View.VISIBLE);
        else viewFileContainer.setVisibility(View.GONE);

        ImageView certificateImg = view.findViewById(R.id.certificate_img);
        ConstraintLayout certificateCard = view.findViewById(R.id.history_certificate_bg);

        // A certificate is shown only when the topic has one and the organisation's settings
        // enable certificates; missing settings count as disabled.
        if (topic.getCertificates().size() > 0) {
            OrgSettings certificateConfig = OrgUtils.getOrgOrLogout(this.context).getSettings();
            if (certificateConfig != null && certificateConfig.getIsCertificatesEnabled()) {
                certificateCard.setVisibility(View.VISIBLE);
                certificateImg.setVisibility(View.VISIBLE);
            } else {
                certificateCard.setVisibility(View.GONE);
                certificateImg.setVisibility(View.GONE);
            }
            // The click handler is attached even when the org setting hides the image, but a GONE
            // view gets no taps, so it only acts while the certificate is visible.
            certificateImg.setOnClickListener(_view -> this.openCertificate(topic, _view));
        } else {
            certificateCard.setVisibility(View.GONE);
            certificateImg.setVisibility(View.GONE);
        }

        // Set on every bind, since a recycled card would otherwise keep handlers that capture the
        // topic it showed before.
        viewFileContainer.setOnClickListener(_view -> animateAssetsClick(topic, _view));
        reviewQuiz.setOnClickListener(_view -> openReview(topic, _view));
    }

    /**
     * Binds through the holder's root view, so bindQuiz finds each child by id rather than through
     * the binding.
     */
    public void bindViewHolder(HistoryViewHolder holder, int position) {
        bindQuiz(holder.root, position);
    }

    /**
     * Keeps the card's root view for bindQuiz and styles the file label's font once, when the
     * holder is created, rather than on every bind.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View root;

        HistoryViewHolder(CardviewHistoryTopicBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.title = binding.quizViewFileText;
            this.title.setTypeface(FontManager.getFont("worksansRegular"));
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardviewHistoryTopicBinding binding = CardviewHistoryTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryViewHolder(binding);
    }

    /**
     * Replaces all rows and redraws the whole list, as no finer change notification is given.
     */
    public void setQuizzes(List quizzes) {
        this.quizzes.clear();
        this.quizzes.addAll(quizzes);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.quizzes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HistoryViewHolder) holder, position);
    }
}
