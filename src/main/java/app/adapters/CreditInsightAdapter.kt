/*
 * Renders a credit insight as a list with a heading row at position 0, followed by one row per
 * data point showing its period, its points with a reward icon, and a log-scaled progress bar.
 * setCreditInsight puts an empty InsightDataPoint at the front of the dataset, so adapter
 * positions equal dataset indices and bindRow can read datasets[position] for body rows. Heading
 * and body rows share one ViewHolder type, so each bind path restyles the views it uses before
 * filling them.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditsItemBinding
import app.util3.DateHelpersKt.instance as DateFormatter
import app.util3.FontManager
import `in`.galrelix.rapl.R
import insights.CreditInsight
import insights.InsightDataPoint

class CreditInsightAdapter(
  private val context: Context,
  private var creditInsight: CreditInsight?
) : RecyclerView.Adapter<CreditInsightAdapter.ViewHolder>() {

  /**
   * Scales datasetValue against maxValue on a log curve so small values still show progress. For
   * example, 10 of 100 gives normalized 10, then ln(11)/ln(101)*100 ≈ 51.96, which returns 51; 100
   * of 100 gives 100 and 0 gives 0. With maxValue 0 the division yields NaN or infinity, which
   * toInt turns into 0 or Int.MAX_VALUE.
   */
  private fun logProgress(datasetValue: Int, maxValue: Int): Int {
    val normalized = (datasetValue.toDouble() / maxValue) * 100
    val scaled = (Math.log(normalized + 1) / Math.log(101.0)) * 100
    return scaled.toInt()
  }

  class ViewHolder(
    private val context: Context,
    private val binding: CreditsItemBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    val valueView = binding.creditValue
    val periodView = binding.creditPeriod
    val container = binding.creditsContainer
    val progressBar = binding.insightPointProgressBar

    /**
     * Resets both text views to the body-row look, because a holder last bound as the semi-bold
     * 16sp heading can be reused for a body row.
     */
    fun applyRegularStyle() {
      valueView.typeface = FontManager.getTypeface("worksansRegular")
      periodView.typeface = FontManager.getTypeface("worksansRegular")
      valueView.textSize = 14f
      periodView.textSize = 14f
      valueView.setTextColor(context.resources.getColor(R.color.dimGray, null))
      periodView.setTextColor(context.resources.getColor(R.color.dimGray, null))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = CreditsItemBinding.inflate(
      LayoutInflater.from(context), parent, false
    )
    return ViewHolder(context, binding)
  }

  fun setCreditInsight(creditInsight: CreditInsight) {
    // The placeholder goes into the caller's own list, so passing the same CreditInsight twice
    // leaves two placeholders, and the second is bound as a body row.
    creditInsight.datasets.add(0, InsightDataPoint())
    this.creditInsight = creditInsight
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    // A null insight shows no rows; otherwise the count includes the heading placeholder.
    return creditInsight?.datasets?.size ?: 0
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    bindRow(holder, position)
  }

  private fun setBottomMargin(view: View, bottomMarginDp: Int) {
    // The cast throws if the item's layout params are not margin params; the number is written
    // as-is into bottomMargin, which Android reads in pixels.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = bottomMarginDp
    view.layoutParams = params
  }

  private fun applyRewardIcon(valueView: TextView) {
    // Only "points" and "badges" set an end drawable; any other type leaves the view's current
    // drawables in place.
    when (creditInsight!!.type) {
      "points" -> valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_star_point, 0)
      "badges" -> valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.medal, 0)
    }
  }

  private fun styleTextView(view: TextView, typeface: Typeface, color: Int, size: Float, text: String) {
    // reset to a default style before applying the requested one
    view.typeface =
      FontManager.getTypeface("worksansSemiBold")
    view.setTextColor(context.resources.getColor(R.color.black, null))
    view.textSize = size
    view.text = text
    view.typeface = typeface
    view.setTextColor(color)
  }

  private fun bindRow(holder: ViewHolder, position: Int) {
    when (position) {
      // heading row
      0 -> {
        styleTextView(
          holder.valueView,
          FontManager.getTypeface("worksansSemiBold"),
          context.resources.getColor(R.color.suvaGray, null),
          16f,
          context.resources.getString(R.string.points)
        )

        styleTextView(
          holder.periodView,
          FontManager.getTypeface("worksansSemiBold"),
          context.resources.getColor(R.color.suvaGray, null),
          16f,
          context.resources.getString(R.string.period)
        )

        // remove the reward icon
        holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        setBottomMargin(holder.itemView, 2)
        holder.progressBar.visibility = View.GONE
      }

      else -> {
        holder.applyRegularStyle()

        // Body rows
        holder.periodView.text = DateFormatter.formatInterval(
          context,
          creditInsight!!.datasets[position].date,
          creditInsight!!.interval
        )
        holder.valueView.text = creditInsight!!.datasets[position].points.toString()

        applyRewardIcon(holder.valueView)
        setBottomMargin(holder.itemView, 0)
        // Each row's points are measured against creditInsight.points as the maximum.
        holder.progressBar.progress = logProgress(creditInsight!!.datasets[position].points, creditInsight!!.points)
        holder.progressBar.visibility = View.VISIBLE
      }
    }
  }
}
