/*
 * Gives the hall of fame code its own names for RecyclerFormBinding views. Each name is a
 * read-only extension property that returns a binding field unchanged, and some fields are reached
 * under two names.
 */
package app.rec.callbacks

import app.ui.binding.RecyclerFormBinding

// The names the hall of fame page and its callbacks use for the views of its RecyclerFormBinding
// (the 22-view form: search field, tabs, certificate list, pager buttons).
val RecyclerFormBinding.rootLayout get() = mainContainer
val RecyclerFormBinding.editValue get() = inputField
val RecyclerFormBinding.pageTitleTv get() = titleText
/**
 * numberText and pageTitleTv are the same titleText view, so text set through one shows through
 * the other.
 */
val RecyclerFormBinding.numberText get() = titleText
val RecyclerFormBinding.badgeLayout get() = firstSection
val RecyclerFormBinding.headerView get() = secondSection
val RecyclerFormBinding.iconImage get() = firstIcon
val RecyclerFormBinding.contentLayout get() = thirdSection
val RecyclerFormBinding.pageNumberTv get() = subtitleText
val RecyclerFormBinding.sectionLabel get() = descriptionText
val RecyclerFormBinding.headerLayout get() = secondaryField
val RecyclerFormBinding.feedbackIcon get() = secondIcon
/**
 * The cast runs on every read and throws ClassCastException if choiceField is not a RadioGroup.
 * secondChoice returns the same view.
 */
val RecyclerFormBinding.radioGroup get() = choiceField as android.widget.RadioGroup
val RecyclerFormBinding.secondChoice get() = choiceField as android.widget.RadioGroup
val RecyclerFormBinding.top15Radio get() = toggleButton
/**
 * secondHint and top15Radio are the same toggleButton.
 */
val RecyclerFormBinding.secondHint get() = toggleButton
val RecyclerFormBinding.feedbackRadio2 get() = firstOption
val RecyclerFormBinding.p5Radio get() = secondOption
val RecyclerFormBinding.listView get() = recyclerView
val RecyclerFormBinding.footerLayout get() = footerView
val RecyclerFormBinding.imageButton get() = leftControl
val RecyclerFormBinding.actionIcon get() = rightControl
val RecyclerFormBinding.captionLabel get() = captionText
val RecyclerFormBinding.badgeTitleTv get() = footerText
