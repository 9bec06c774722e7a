/*
 * Shows comments in a RecyclerView, one row each: the author name with a grey relative date and an
 * optional edited mark, then the comment text and an avatar or initials. The adapter holds a
 * mutable comment list, and addComment, updateComment and replaceComments change it before
 * notifying the view. On the signed-in user's own comments, while online, an edit icon opens a
 * popup. Its edit entry forces the keyboard open and reports the comment to the CommentListener.
 */
package app.filter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import `in`.galrelix.rapl.R
import `in`.galrelix.rapl.activities.library.AssetDetailActivity
import `in`.galrelix.rapl.helpers.OkHttpGlideModule
import app.model3.Comment
import app.listeners.CommentListener
import app.util3.AppHelper
import app.util3.DateHelpersKt.instance as DateFormatter
import app.util3.FontManager
import app.util3.TypefaceSpan

/**
 * The list passed in is kept and changed in place, so the caller's list sees every add, update and
 * clear.
 */
class CommentAdapter(private val context: Context, private var comments: MutableList<Comment>,
                     private val listener: CommentListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CommentViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {
        val authorName: TextView = root.findViewById(R.id.commented_author_name)
        private val dateText: TextView = root.findViewById(R.id.comments_date_tv)
        val commentText: TextView = root.findViewById(R.id.comments_text_tv)
        val editIcon: ImageView = root.findViewById(R.id.comments_edit_icon)
        val authorImage: ImageView = root.findViewById(R.id.comments_author_image)
        val initialsText: TextView = root.findViewById(R.id.comments_initial_tv)
        val bottomSpace: View = root.findViewById(R.id.bottomSpaceView)
    }

    /**
     * Inflates the edit popup anchored to the tapped icon; pos is the adapter position captured
     * when the row was bound.
     */
    private fun showEditMenu(view: View, pos: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.edit_listing_popup_menu, view.rootView as ViewGroup, false)
        val editImg = popupView.findViewById<LinearLayout>(R.id.edit_img)
        val view1 = popupView.findViewById<TextView>(R.id.call_wrapper)
        val window = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.elevation = 8.0f
        window.isFocusable = true
        window.isOutsideTouchable = true
        editImg.setOnClickListener(View.OnClickListener {
            // Focus is requested and the soft keyboard forced open before the listener is told, so
            // the keyboard is already up when editing starts.
            view1.requestFocus()
            val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            service.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            listener.onEditClicked(comments[pos], pos)
            window.dismiss()
        })
        positionPopup(view, popupView, window)
    }

    /**
     * Measures the popup with unspecified specs to get its natural size, then computes drop-down
     * offsets from the icon's parent within the grandparent view.
     */
    private fun positionPopup(view: View, popupView: View, window: PopupWindow) {
        val view_grand_parent = view.parent.parent as View
        val view_parent = view.parent as View
        val parent_height = view_grand_parent.height
        val parent_width = view_grand_parent.width
        val m_width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val m_height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        popupView.measure(m_width, m_height)
        val pageLoader = view_parent.left
        val edit_icon_height = view_parent.height
        // In LTR the offset is parent_width minus (parent left + parent width + popup width) plus
        // 20: width 1080, left 900, parent width 60 and popup 300 give -160. RTL uses the parent's
        // left minus 100.
        val hOffset: Int = if (AppHelper.isRtlLanguage) {
            pageLoader - 100
        } else parent_width - (pageLoader + view_parent.width + popupView.measuredWidth) + 20
        // If the popup would run past the grandparent's height, it is lifted by the overflow:
        // height 800, top 700, icon 60, popup 200 give 960 > 800, so the offset is -160; otherwise
        // the offset is a fixed -60.
        val vOffset: Int = if (parent_height < view_parent.top + edit_icon_height + popupView.measuredHeight) {
            parent_height - (edit_icon_height + view_parent.top + popupView.measuredHeight)
        } else -60
        val ctx = view.context
        // The popup is shown only when the context is an Activity that is not finishing; otherwise
        // nothing appears.
        if (ctx is Activity) {
            val activity: Activity? = ctx
                if (activity != null && !activity.isFinishing) {
                    window.showAsDropDown(view, hOffset, vOffset)
                }
        }
    }


    /**
     * Both branches put the comment first, because adding to an empty list also lands at index 0,
     * so new comments appear at the top; the whole list is then redrawn.
     */
    fun addComment(comment: Comment) {
        if (comments.size == 0) {
            comments.add(comment)
        } else {
            comments.add(0, comment)
        }
        notifyDataSetChanged()
    }

    /**
     * Builds one row from comments[position]. The name, date and edited mark are joined into a
     * single spanned string set on the authorName view.
     */
    fun bindComment(holder: CommentViewHolder, position: Int) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val author = comments[position].author
        val authName = author.firstName
        val authLName = author.lastName
        val authorName: String
        // A null last name yields only the first name; the trailing space added next separates the
        // name from the date.
        authorName = if (authLName == null) {
            authName.toString()
        } else {
            "$authName $authLName"
        }
        val name = "$authorName "
        val localMillis = DateFormatter.toLocalMillis(comments[position].createdAt)
        val dateString = DateFormatter.formatRelativeDate(localMillis, context)
        // The date is wrapped in a font tag carrying the suvaGray colour value, then parsed by
        // HtmlCompat into styled text.
        val dateSpanned = "<font color='" + ContextCompat.getColor(context, R.color.suvaGray) + "'>" + dateString + "</font>"
        val font = FontManager.getFont("worksansSemiBold")
        val commentName = SpannableStringBuilder(name)
        commentName.setSpan(TypefaceSpan(font), 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val nameSpanned = HtmlCompat.fromHtml(dateSpanned, 63)
        val commentSpanned = SpannableStringBuilder(commentName)
        commentSpanned.append(nameSpanned)
        // The edited mark appears only when updatedAt is strictly after createdAt; equal
        // timestamps count as unedited.
        if (comments[position].updatedAt.after(comments[position].createdAt)) {
            val mark = context.getText(R.string.edit_dot)
            val editLogo = SpannableString(mark)
            val greyEdit = "<font color='" + ContextCompat.getColor(context, R.color.suvaGray) + "'>" + editLogo + "</font>"
            val editLogoSpanned = HtmlCompat.fromHtml(greyEdit, 63)
            commentSpanned.append(editLogoSpanned)
        }
        holder.authorName.text = commentSpanned
        holder.commentText.text = comments[position].text
        bindAuthor(holder, comments[position])
        // The adapter requires its context to be an AssetDetailActivity; any other context throws
        // ClassCastException on every bind.
        val loggedInUserID = (context as AssetDetailActivity).baseApplication.userSession.userProfile.id
        // Edit is offered only for the signed-in user's own comments and only while a network is
        // available; in RTL the icon is mirrored.
        if (loggedInUserID == comments[position].author.userId && AppHelper.isNetworkAvailable(context)) {
            holder.editIcon.visibility = View.VISIBLE
            if (AppHelper.isRtlLanguage) {
                holder.editIcon.rotationY = 180f
            }
            holder.editIcon.setOnClickListener { view -> showEditMenu(holder.editIcon, position) }
        } else {
            holder.editIcon.visibility = View.GONE
        }
        // Tapping the row hides the soft keyboard. The bottom spacer does the same, but it is
        // visible only on the last row, so recycled rows don't keep it.
        holder.itemView.setOnClickListener { holder.itemView.windowToken.also { inputMethodManager.hideSoftInputFromWindow(it, 0) } }
        if (position == comments.size - 1) {
            holder.bottomSpace.visibility = View.VISIBLE
            holder.bottomSpace.setOnClickListener { holder.itemView.windowToken.also { inputMethodManager.hideSoftInputFromWindow(it, 0) } }
        } else {
            holder.bottomSpace.visibility = View.GONE
        }
    }

    /**
     * Loads the avatar through Glide with a circular crop and an account-circle fallback. With no
     * avatar, or when the activity is no longer alive, it shows first-name initials instead.
     * Exactly one of the two views is left visible.
     */
    private fun bindAuthor(holder: CommentViewHolder, comment: Comment) {
        val author = comment.author
        when {
            author?.avatar.isNullOrEmpty() -> {
                holder.authorImage.visibility = View.GONE
                holder.initialsText.text = AppHelper.getInitials(author.firstName, null)
                holder.initialsText.visibility = View.VISIBLE
            }
            AppHelper.isActivityAlive(context) -> {
                holder.initialsText.visibility = View.GONE
                val imageUrl = OkHttpGlideModule.buildImageUrl(context, author.avatar)
                Glide.with(context)
                        .load(imageUrl)
                        .apply(RequestOptions().placeholder(R.drawable.ic_account_circle)
                                .error(R.drawable.ic_account_circle)).apply(RequestOptions.circleCropTransform())
                        .into(holder.authorImage)
                holder.authorImage.visibility = View.VISIBLE
            }
            else -> {
                holder.authorImage.visibility = View.GONE
                holder.initialsText.text = AppHelper.getInitials(author.firstName, null)
                holder.initialsText.visibility = View.VISIBLE
            }
        }
    }

    fun updateComment(comment: Comment, position: Int) {
        comments[position] = comment
        notifyItemChanged(position)
    }

    /**
     * When clear is set, the new comments replace the list; otherwise they are appended after the
     * existing ones.
     */
    fun replaceComments(comments: List<Comment>, clear: Boolean) {
        if (clear) {
            this.comments.clear()
        }
        this.comments.addAll(comments)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.comment_layout, parent, false)
        return CommentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindComment(holder as CommentViewHolder, position)
    }
}
