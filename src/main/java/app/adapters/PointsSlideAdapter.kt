/*
 * Drives a RecyclerView of point slides from one shared list of five numbers. The constructor's
 * item count alone sets how many slides there are. onCreateViewHolder inflates a
 * PointsSlideBinding into a PointsSlideHolder, which sets its fonts and base text sizes once.
 * onBindViewHolder then calls bindSlide, which reads the five numbers again and styles the slide
 * by its position. Position 0 shows attempt status or a three-tier points row, position 2 shows
 * pending points, and every other position shows next points.
 */
package app.adapters

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.PointsSlideBinding
import app.util3.AppHelper
import app.util3.FontManager

import `in`.galrelix.rapl.R

/**
 * itemCount is kept separate from data's size, so the slide count and the five values it shows are
 * supplied independently.
 */
class PointsSlideAdapter (
    mContext: Context,
    data: List<Number>,
    private var itemCount : Int
): RecyclerView.Adapter<PointsSlideAdapter.PointsSlideHolder>() {

    /**
     * Every slide reads this same list. bindSlide destructures its first five entries, so a list
     * shorter than five throws on bind.
     */
    private val counts: List<Number> = data
    /**
     * Created once from the constructor's context and reused for every inflation in
     * onCreateViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Kept so bind code can resolve strings, colors and display density.
     */
    private val context: Context = mContext

    /**
     * An inner class, so its init block can reach the adapter's context and dpToPx.
     */
    inner class PointsSlideHolder(pointsSlideLayoutBinding: PointsSlideBinding) : RecyclerView.ViewHolder(pointsSlideLayoutBinding.root) {

        /**
         * Looked up once per holder and used only in init. bindSlide fetches its own copies each
         * time.
         */
        private val boldTypeface = FontManager.getTypeface("worksansSemiBold")
        private val regularTypeface = FontManager.getTypeface("worksansRegular")
        val messageView = pointsSlideLayoutBinding.attemptTv
        val countView = pointsSlideLayoutBinding.textCountWrapper
        val trailingIconView = pointsSlideLayoutBinding.starImg
        val bottomLayout = pointsSlideLayoutBinding.attemptCountLayout
        val contentLayout = pointsSlideLayoutBinding.pointsLayout
        val labelView =  pointsSlideLayoutBinding.fivePointHoursWrapper
        val valueView =  pointsSlideLayoutBinding.fivePointWrapper
        val leftIconView = pointsSlideLayoutBinding.imgFiveStar
        val detailView = pointsSlideLayoutBinding.onePointWrapper
        val captionView = pointsSlideLayoutBinding.onePointHoursWrapper
        val rightIconView = pointsSlideLayoutBinding.imgOneStar
        val subtitleView = pointsSlideLayoutBinding.threePointWrapper
        val headingView = pointsSlideLayoutBinding.threePointHoursWrapper
        val middleIconView = pointsSlideLayoutBinding.imgThreeStar

        /**
         * Runs once per inflated holder, not on each bind, so these fonts and sizes hold across
         * recycling unless a bind overrides them.
         */
        init {
            countView.typeface = boldTypeface
            messageView.typeface = regularTypeface
            // Sizes are given in pixels, so dp values go through dpToPx first. At density 2.75,
            // 20dp becomes 55 px and 14dp becomes 39 px.
            countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 20f).toFloat())
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(context, 14f).toFloat())
        }
    }

    /**
     * A saturation of 0 turns the icon gray while keeping its brightness. Each call builds a new
     * filter, so icons never share one instance.
     */
    private fun createGrayscaleFilter(): ColorMatrixColorFilter {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        return ColorMatrixColorFilter(matrix)
    }

    /**
     * A null view is skipped. The cast assumes the icon sits in a LinearLayout, and any other
     * parent's params throw ClassCastException. Reassigning layoutParams makes the view lay itself
     * out again at the new size.
     */
    private fun setIconSize(imageView: ImageView?, width: Int, height: Int) {
        imageView?.let {
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.width  = AppHelper.dpToPx(context, width)
            params.height = AppHelper.dpToPx(context, height)
            it.layoutParams = params
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 14dp gives 38.5 +
     * 0.5 = 39.0, which becomes 39.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Holders are recycled, so each branch sets the visibility, colors and filters it depends on,
     * overwriting an earlier bind's state.
     */
    private fun PointsSlideHolder.bindSlide(position: Int) {
        val bold = FontManager.getTypeface("worksansSemiBold")
        val regular = FontManager.getTypeface("worksansRegular")

        // Unpack the destructured list values
        val (quizId, attemptLimit, usedAttempts, nextPoints, pendingPoints) = counts

        // Convert to Int for easier comparison
        val quizIdInt = quizId.toInt()
        // Number.toInt truncates, so any fractional values arrive here as whole numbers.
        val attemptLimitInt = attemptLimit.toInt()
        val usedAttemptsInt = usedAttempts.toInt()
        val nextPointsInt = nextPoints.toInt()
        val pendingPointsInt = pendingPoints.toInt()

        // Only positions 0 and 2 get their own layouts. Every other index, including 1 and
        // anything past 2, falls to the else branch.
        when (position) {
            0 -> {
                when {
                    // While usedAttempts is below attemptLimit, the slide shows only the
                    // attempt-limit message with a gray star. The points row is hidden.
                    usedAttemptsInt < attemptLimitInt -> {
                        messageView.text = context.resources.getString(R.string.attempt_exceeded_max_limit)
                        countView.visibility = View.GONE
                        trailingIconView.visibility = View.VISIBLE
                        bottomLayout.visibility = View.VISIBLE
                        contentLayout.visibility = View.GONE

                        // Grays this star. The next-points and pending-points slides restore its
                        // color with setColorFilter(0).
                        trailingIconView.colorFilter = createGrayscaleFilter()
                    }

                    else -> {
                        // quizIdInt picks which of the three tiers is highlighted. 1 highlights
                        // the right icon with detail and caption, 3 the middle icon with subtitle
                        // and heading, and 5 the left icon with value and label. A value of 0
                        // shows the time-limit message instead.
                        when (quizIdInt) {
                            0 -> {
                                messageView.text = context.resources.getString(R.string.quiz_attempt_time_limit)
                                countView.visibility = View.GONE
                                trailingIconView.visibility = View.VISIBLE
                                bottomLayout.visibility = View.VISIBLE
                                contentLayout.visibility = View.GONE

                                trailingIconView.colorFilter = createGrayscaleFilter()
                            }

                            // Tier 1: detailView becomes Tangerine, bold and 20dp, captionView
                            // bold black, and the right icon grows to 18dp in full color. The
                            // other two tiers stay gray, regular, 18dp text with 16dp icons.
                            1 -> {
                                valueView.setTextColor(ContextCompat.getColor(context, R.color.suvaGray))
                                subtitleView.setTextColor(ContextCompat.getColor(context, R.color.suvaGray))
                                detailView.setTextColor(ContextCompat.getColor(context, R.color.Tangerine))
                                captionView.setTextColor(ContextCompat.getColor(context, R.color.raplBlack))

                                labelView.typeface = regular
                                headingView.typeface = regular
                                captionView.typeface = bold
                                valueView.typeface = regular
                                subtitleView.typeface = regular
                                detailView.typeface = bold

                                valueView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 18f).toFloat()
                                )
                                subtitleView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 18f).toFloat()
                                )
                                detailView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 20f).toFloat()
                                )

                                setIconSize(leftIconView, 16, 16)
                                setIconSize(middleIconView, 16, 16)
                                setIconSize(rightIconView, 18, 18)

                                leftIconView.colorFilter = createGrayscaleFilter()
                                middleIconView.colorFilter = createGrayscaleFilter()
                                // Color 0 installs a transparent SRC_ATOP tint, which replaces any
                                // grayscale filter left from a previous bind and draws the icon in
                                // its own colors.
                                rightIconView.setColorFilter(0)

                                contentLayout.visibility = View.VISIBLE
                            }

                            // Tier 3 mirrors tier 1 for the middle column. For example, quizIdInt
                            // 3 leaves the middle icon 18dp in color and subtitleView Tangerine at
                            // 20dp, while the left and right icons stay gray at 16dp.
                            3 -> {
                                valueView.setTextColor(ContextCompat.getColor(context, R.color.suvaGray))
                                subtitleView.setTextColor(ContextCompat.getColor(context, R.color.Tangerine))
                                detailView.setTextColor(ContextCompat.getColor(context, R.color.suvaGray))
                                headingView.setTextColor(ContextCompat.getColor(context, R.color.raplBlack))

                                labelView.typeface = regular
                                headingView.typeface = bold
                                captionView.typeface = regular
                                valueView.typeface = regular
                                subtitleView.typeface = bold
                                detailView.typeface = regular

                                valueView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 18f).toFloat()
                                )
                                subtitleView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 20f).toFloat()
                                )
                                detailView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 18f).toFloat()
                                )

                                setIconSize(leftIconView, 16, 16)
                                setIconSize(middleIconView, 18, 18)
                                setIconSize(rightIconView, 16, 16)

                                leftIconView.colorFilter = createGrayscaleFilter()
                                rightIconView.colorFilter = createGrayscaleFilter()
                                middleIconView.setColorFilter(0)

                                contentLayout.visibility = View.VISIBLE
                            }

                            // Tier 5 highlights the left column: value and label become bold,
                            // valueView becomes Tangerine at 20dp, and the left icon becomes 18dp
                            // in color.
                            5 -> {
                                valueView.setTextColor(ContextCompat.getColor(context, R.color.Tangerine))
                                subtitleView.setTextColor(ContextCompat.getColor(context, R.color.suvaGray))
                                detailView.setTextColor(ContextCompat.getColor(context, R.color.suvaGray))
                                labelView.setTextColor(ContextCompat.getColor(context, R.color.raplBlack))

                                labelView.typeface = bold
                                headingView.typeface = regular
                                captionView.typeface = regular
                                valueView.typeface = bold
                                detailView.typeface = regular
                                // captionView is set to regular a second time here, and
                                // subtitleView's typeface is not set in this branch.
                                captionView.typeface = regular

                                valueView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 20f).toFloat()
                                )
                                subtitleView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 18f).toFloat()
                                )
                                detailView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    dpToPx(context, 18f).toFloat()
                                )

                                setIconSize(leftIconView, 18, 18)
                                setIconSize(middleIconView, 16, 16)
                                setIconSize(rightIconView, 16, 16)

                                leftIconView.setColorFilter(0)
                                middleIconView.colorFilter = createGrayscaleFilter()
                                rightIconView.colorFilter = createGrayscaleFilter()

                                contentLayout.visibility = View.VISIBLE
                            }

                            else -> {}
                        }
                    }
                }
            }
            2 -> {
                when {
                    // A pendingPoints of -1 leaves both texts as the view already had them. Only
                    // the visibility and color lines below still run.
                    pendingPointsInt != -1 -> {
                        messageView.text = context.getString(R.string.mastered_topic_tip)
                        countView.text = pendingPointsInt.toString()
                    }
                }
                // These run whatever pendingPoints holds, so the count row always shows and the
                // three-tier row always hides on this slide.
                bottomLayout.visibility = View.VISIBLE
                trailingIconView.visibility = View.VISIBLE
                countView.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                rightIconView.setColorFilter(0)
                countView.setTextColor(ContextCompat.getColor(context, R.color.Tangerine))
            }
            else -> {
                messageView.text = context.getString(R.string.question_mastering)
                // nextPoints appears as a whole number. For example, 7.9 in the list shows as 7.
                countView.text = nextPointsInt.toString()
                bottomLayout.visibility = View.VISIBLE
                countView.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                trailingIconView.visibility = View.VISIBLE
                // Restores the right icon's own colors in case this holder last showed a tier that
                // grayed it.
                rightIconView.setColorFilter(0)
                countView.setTextColor(ContextCompat.getColor(context, R.color.Tangerine))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointsSlideHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. Passing parent
        // still lets the root's layout params resolve.
        val binding = PointsSlideBinding.inflate(inflater, parent, false)
        return PointsSlideHolder(binding)
    }

    override fun getItemCount(): Int {
        // Returns the constructor value as given, so the slide count can differ from the size of
        // the data list.
        return itemCount
    }

    override fun onBindViewHolder(holder: PointsSlideHolder, position: Int) {
        // Delegates to the extension so that binding logic can use both the holder's views and the
        // adapter's helpers.
        holder.bindSlide(position)
    }

}
