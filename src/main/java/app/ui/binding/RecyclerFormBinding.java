/*
 * Holds the views of two layouts built around a RecyclerView, with layoutVariant 0 or 1 fixed by
 * the constructor. Many fields are declared with the nearest common supertype of what the two
 * layouts put there. A field may therefore be, for example, a CheckBox in one variant and a
 * RadioButton in the other. getRoot uses layoutVariant to choose between the two container fields,
 * since each layout's root sits in a different one.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;

public final class RecyclerFormBinding implements ViewBinding {
  // Identifies which of the layouts sharing this binding it was created for.
  public final int layoutVariant;

  /**
   * ViewGroup because variant 0 stores a ConstraintLayout here and variant 1 a LinearLayout. It is
   * the root only in variant 1.
   */
  @NonNull
  public final ViewGroup outerContainer;

  /**
   * Holds a ConstraintLayout in both variants and is the root of variant 0.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewGroup firstSection;

  @NonNull
  public final ViewGroup secondSection;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ViewGroup thirdSection;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View secondaryField;

  @NonNull
  public final ImageView secondIcon;

  /**
   * View because variant 0 stores an EditText here and variant 1 a RadioGroup.
   */
  @NonNull
  public final View choiceField;

  /**
   * CompoundButton is the shared parent of variant 0's CheckBox and variant 1's RadioButton, so
   * checked state can be read without knowing the variant.
   */
  @NonNull
  public final CompoundButton toggleButton;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * View because variant 0 passes a TextView and variant 1 a RelativeLayout. leftControl and
   * rightControl likewise hold a TextView or plain View in variant 0 but ImageButtons in variant
   * 1.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final View leftControl;

  @NonNull
  public final View rightControl;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  /**
   * In variant 0, outerContainer receives a ConstraintLayout, which is why getRoot must not cast
   * it to LinearLayout for this variant.
   */
  public RecyclerFormBinding(@NonNull ConstraintLayout mainContainer,
      @NonNull EditText inputField, @NonNull CheckBox toggleButton,
      @NonNull ConstraintLayout outerContainer, @NonNull ClpProjectNoTextView firstOption,
      @NonNull ClpTermsTextView secondOption, @NonNull ConstraintLayout firstSection,
      @NonNull TextView titleText, @NonNull EditText secondaryField,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout secondSection,
      @NonNull ImageView firstIcon, @NonNull View rightControl,
      @NonNull TextView descriptionText, @NonNull TextView captionText,
      @NonNull EditText choiceField, @NonNull TextView footerText, @NonNull TextView footerView,
      @NonNull ImageView secondIcon, @NonNull ConstraintLayout thirdSection,
      @NonNull RecyclerView recyclerView, @NonNull TextView leftControl) {
    this.layoutVariant = 0;
    this.mainContainer = mainContainer;
    this.inputField = inputField;
    this.toggleButton = toggleButton;
    this.outerContainer = outerContainer;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.firstSection = firstSection;
    this.titleText = titleText;
    this.secondaryField = secondaryField;
    this.subtitleText = subtitleText;
    this.secondSection = secondSection;
    this.firstIcon = firstIcon;
    this.rightControl = rightControl;
    this.descriptionText = descriptionText;
    this.captionText = captionText;
    this.choiceField = choiceField;
    this.footerText = footerText;
    this.footerView = footerView;
    this.secondIcon = secondIcon;
    this.thirdSection = thirdSection;
    this.recyclerView = recyclerView;
    this.leftControl = leftControl;
  }

  /**
   * Variant 1 has a LinearLayout root, a RadioGroup with three RadioButtons, and ImageButtons as
   * the left and right controls.
   */
  public RecyclerFormBinding(@NonNull LinearLayout outerContainer,
      @NonNull ConstraintLayout mainContainer, @NonNull EditText inputField,
      @NonNull TextView titleText, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection, @NonNull ImageView firstIcon,
      @NonNull RelativeLayout thirdSection, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText, @NonNull RelativeLayout secondaryField,
      @NonNull ImageView secondIcon, @NonNull RadioGroup choiceField,
      @NonNull RadioButton toggleButton, @NonNull RadioButton firstOption,
      @NonNull RadioButton secondOption, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout footerView, @NonNull ImageButton leftControl,
      @NonNull ImageButton rightControl, @NonNull TextView captionText,
      @NonNull TextView footerText) {
    this.layoutVariant = 1;
    this.outerContainer = outerContainer;
    this.mainContainer = mainContainer;
    this.inputField = inputField;
    this.titleText = titleText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.firstIcon = firstIcon;
    this.thirdSection = thirdSection;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.secondaryField = secondaryField;
    this.secondIcon = secondIcon;
    this.choiceField = choiceField;
    this.toggleButton = toggleButton;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
    this.leftControl = leftControl;
    this.rightControl = rightControl;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // layoutVariant 0 returns mainContainer. The default branch, reached only by variant 1, casts
    // outerContainer to LinearLayout, which matches that constructor's first parameter. The same
    // cast in variant 0 would throw ClassCastException, because outerContainer is a
    // ConstraintLayout there.
    switch (layoutVariant) {
      case 0:
        return mainContainer;
      default:
        return (LinearLayout) outerContainer;
    }
  }

}
