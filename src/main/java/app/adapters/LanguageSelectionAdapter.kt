/*
 * Shows a single-choice list of language names with radio buttons and reports the chosen row to a
 * FilterListener. Each row's label is built by LanguageLabelBuilder and split into a title and a
 * subtitle. The row is then dimmed, recoloured or annotated depending on whether translations
 * covers that language, whether it is preferredLanguage, and whether it is the default
 * translation. bindRow records each row's radio button by position so a selection can uncheck all
 * other rows, and checkGuard stops a programmatic check from reporting the same selection twice.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageCheckboxItemBinding
import app.model.QuestionTranslation
import app.util3.AppHelper
import app.util3.FontManager
import `in`.galrelix.rapl.R
import vo.LanguageLabelBuilder
import rapl.models.Language
import app.listener.FilterListener

class LanguageSelectionAdapter(
  private val context: Context,
  private val languages: List<String>,
  private val listener: FilterListener,
  private val showCurrentContent: Boolean,
  private val preferredLanguage: String,
  private val translations: List<QuestionTranslation>
) : RecyclerView.Adapter<LanguageSelectionAdapter.ViewHolder>() {
  /**
   * Holds each row's radio button at the row's position. The selection loops uncheck buttons by
   * their index in this list.
   */
  private var radioButtons = ArrayList<RadioButton>(languages.size)
  /**
   * While false, the check-change listener ignores events; the container click clears it so that
   * its own isChecked = true does not fire a second onFilterAdded.
   */
  private var checkGuard: Boolean? = true
  private var enabledFlag: Boolean? = true
  private var selectedLanguage = ""

  init {
    this.selectedLanguage = preferredLanguage
  }

  /**
   * Both states map to suvaGray, so the button looks the same whether checked or not; it is
   * applied to languages with no matching translation.
   */
  private fun createCheckTint(): ColorStateList {
    val states = arrayOf(
      intArrayOf(-android.R.attr.state_checked),
      intArrayOf(android.R.attr.state_checked)
    )

    val colors = intArrayOf(
      ContextCompat.getColor(context, R.color.suvaGray),
      ContextCompat.getColor(context, R.color.suvaGray)
    )

    return ColorStateList(states, colors)
  }

  class ViewHolder(binding: LanguageCheckboxItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val titleView: TextView = binding.name
    val subtitleView: TextView = binding.subName
    val rootView: View = binding.root
    val radioButton: RadioButton = binding.radioButton
    val container: ConstraintLayout = binding.itemViewsContainer
    val bottomSpace = binding.bottomSpaceView
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      LanguageCheckboxItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    )
  }


  override fun getItemCount(): Int = this.languages.size


  /**
   * True only when a translation resolving to this English name is also flagged as the default; an
   * empty translations list gives false.
   */
  private fun isCurrentContentLanguage(name: String): Boolean {
    for (translation in translations) {
      val language = Language.fromCode(translation.language)
      if (name == language.englishName && translation.isDefaultTranslation) {
        return true
      }
    }
    return false
  }

  /**
   * Same scan without the default flag; rows failing it are drawn at half opacity with the grey
   * tint.
   */
  private fun isAvailableTranslation(name: String): Boolean {
    for (translation in translations) {
      val language = Language.fromCode(translation.language)
      if (name == language.englishName) {
        return true
      }
    }
    return false
  }


  private fun bindRow(holder: ViewHolder, position: Int) {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Pads the list with detached RadioButton instances so the indexed set below works when rows
    // bind out of order; for example, binding position 3 first grows the list to four entries.
    while (radioButtons.size <= position) {
      radioButtons.add(RadioButton(context))
    }
    radioButtons[position] = holder.radioButton
    if (!isAvailableTranslation(languages[position])) {
      holder.container.alpha = 0.5F
      holder.radioButton.buttonTintList = createCheckTint()
    }
    // Keeps this holder tied to this position, so radioButtons[position] and the listeners
    // capturing position stay correct.
    holder.setIsRecyclable(false)
    val language = Language.fromName(languages[holder.adapterPosition])
    val languageCode = language.code
    val builder = LanguageLabelBuilder()
    builder.apply {
      setCode(languageCode)
      setContext(context)
      setLanguage(language)
      setShowFlag(true)
      setTextSize(16)
      setSubTextSize(12)
      setShowNativeName(false)
      setRightAligned(false)
    }
    // The listener receives rootView, and this tag carries the language code along with it.
    holder.rootView.tag = languageCode

    // If the label has no newline, substringBefore and substringAfter both return the whole
    // string, so title and subtitle show the same text.
    val formattedLangValue = AppHelper.formatLanguageLabel(builder).toString()
    holder.titleView.typeface = FontManager.getTypeface("worksansRegular")
    holder.titleView.text = formattedLangValue.substringBefore("\n")
    holder.subtitleView.text = formattedLangValue.substringAfter("\n")
    holder.subtitleView.typeface = FontManager.getTypeface("worksansRegular")

    // Only the first matching branch runs: preferred and available, preferred but unavailable, or
    // the default content language when showCurrentContent is false. Other rows keep the regular
    // look.
    if (isAvailableTranslation(languages[position]) && preferredLanguage == languages[position]) {
      holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.navyBlue))
      holder.titleView.typeface = FontManager.getTypeface("worksansSemiBold")
      holder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.navyBlue))
    }
    else if (!isAvailableTranslation(languages[position]) && preferredLanguage == languages[position]) {
      holder.subtitleView.text =
        formattedLangValue?.substringAfter("\n") + context.getString(R.string.your_preferred_language)
      holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.blueWhale))
    }
    else if (isAvailableTranslation(languages[position]) && !showCurrentContent
        && isCurrentContentLanguage(
            languages[position]
        )
    ) {
      holder.subtitleView.text =
        formattedLangValue?.substringAfter("\n") + context.getString(R.string.current_content_language)
      holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.navyBlue))
      holder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.navyBlue))
    }
    // Unchecks from the loop arrive with isChecked false and are ignored. For languages
    // ["English", "Hindi", "Tamil"], checking row 2 sets selectedLanguage to "Tamil" and unchecks
    // rows 0 and 1. Rows are compared by name, so duplicate names would stay checked together.
    holder.radioButton.setOnCheckedChangeListener { _, isChecked ->
      if (checkGuard == true && isChecked) {
        checkGuard = false
        selectedLanguage = languages[position]

        for (i in radioButtons.indices) {
          if (i < languages.size && !selectedLanguage.equals(languages[i])) {
            radioButtons[i].isChecked = false
          }
        }
        listener.onFilterAdded(holder.rootView)
        checkGuard = true
      }
    }

    // Tapping anywhere in the row selects it; checkGuard is lowered around the programmatic check
    // so the listener above skips it and onFilterAdded runs once here.
    holder.container.setOnClickListener {
      // Set the selected language for the clicked item

      selectedLanguage = languages[position]
      checkGuard = false

      for (i in radioButtons.indices) {
        if (i < languages.size && !selectedLanguage.equals(languages[i])) {
          radioButtons[i].isChecked = false
        }
      }
      holder.radioButton.isChecked = true
      checkGuard = true
      listener.onFilterAdded(holder.rootView)
    }

    // Check if the current item is the last item in RecyclerView
    if (position == languages.size - 1) {
      // Set the bottom space visibility to visible
      holder.bottomSpace.visibility = View.VISIBLE

      // Only the last row shows the bottom space, and tapping it hides the soft keyboard.
      holder.bottomSpace.setOnClickListener {
        inputMethodManager.hideSoftInputFromWindow(
          holder.itemView.windowToken, 0
        )
      }
    } else {
      holder.bottomSpace.visibility = View.GONE
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    bindRow(holder, position)
  }
}
