/*
 * Defines a sealed family of list-row models and a companion factory that builds the view holder
 * for each row. Each subclass reports its view type as its position in
 * SectionComponent::class.sealedSubclasses. getViewHolder indexes that same list to recover the
 * class, so a type value and the view built for it always agree within one run, even when
 * subclasses are added or reordered. getViewHolder checks its own branches first and passes any
 * class it does not match to getViewHolderSecondBatch. That second method's final else wraps a
 * bare View. The constructor fields carry the data each row needs.
 */
package com.belvavex.clp_revamp.modules.common

import android.content.Context
import android.view.View
import app.api.UserInfoService2
import app.consumption.ChartState
import app.consumption.ConsumptionBase
import app.consumption.ConsumptionResult
import app.login.flow.LoginEvent
import app.movein.list.Cell
import app.movein.list.MoveInItemViewHolder
import app.navigation.MainRouter
import app.profile.forms.ButtonStyle
import app.profile.forms.ProfileEditSection as EditListTitle
import app.profile.forms.FormBase
import app.profile.forms.Language
import app.profile.forms.ProfileAction
import app.profile.forms.SettingType
import app.profile.forms.VerificationStatus
import menu.ButtonType
import menu.SubMenuItemType as SubMenuKind
import cards.EcoFeedCardType
import payments.PaymentType
import com.belvavex.clp_revamp.modules.applicationStatus.components.ApplicationProgressView
import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView
import com.belvavex.clp_revamp.modules.billing.components.GroupBillView
import com.belvavex.clp_revamp.modules.billing.components.OutstandingAmountView
import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryContentView
import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryFooterView
import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryHeaderView
import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryYearView
import com.belvavex.clp_revamp.modules.billing.components.history.BillTransactionHistoryView
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryModel
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel
import com.belvavex.clp_revamp.modules.common.components.ButtonComponent
import com.belvavex.clp_revamp.modules.common.components.ButtonComponentType
import com.belvavex.clp_revamp.modules.common.components.PickerComponent
import com.belvavex.clp_revamp.modules.common.components.SelectAccountCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionHistoryCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionProjectedCardView
import com.belvavex.clp_revamp.modules.consumption.components.ConsumptionSavingsCardView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorCardView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorFilterView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorFooterView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorHeaderView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorHomeItemView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorPrimaryItemView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorProfileView
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorSecondaryItemView
import com.belvavex.clp_revamp.modules.melvenor.models.VelvivelPointStatus
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorCategory
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorClickEvent
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorItemType
import com.belvavex.clp_revamp.modules.home.components.AccountBasicInfoView
import com.belvavex.clp_revamp.modules.home.components.BannerCardView
import com.belvavex.clp_revamp.modules.home.components.ButtonPanelView
import com.belvavex.clp_revamp.modules.home.components.GalleryCardView
import com.belvavex.clp_revamp.modules.home.components.HomeAlertView
import com.belvavex.clp_revamp.modules.home.components.HomeLoginView
import com.belvavex.clp_revamp.modules.home.components.HomePromptBodyView
import com.belvavex.clp_revamp.modules.home.components.MenuV2BodyView
import com.belvavex.clp_revamp.modules.home.components.MenuV2HeaderView
import com.belvavex.clp_revamp.modules.home.components.MyServicesBodyView
import com.belvavex.clp_revamp.modules.home.components.MyServicesHeaderView
import com.belvavex.clp_revamp.modules.home.components.NewMenuV2BodyView
import com.belvavex.clp_revamp.modules.home.components.SubMenuItemView
import com.belvavex.clp_revamp.modules.home.components.VerifyIdBodyView
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import com.belvavex.clp_revamp.modules.login.components.LoginCASelectionItemView
import com.belvavex.clp_revamp.modules.login.components.ResetPasswordInputView
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView
import com.belvavex.clp_revamp.modules.profile.components.AddMobileView
import com.belvavex.clp_revamp.modules.profile.components.CLPButtonView
import com.belvavex.clp_revamp.modules.profile.components.CLPTextView
import com.belvavex.clp_revamp.modules.profile.components.ChangePasswordView
import com.belvavex.clp_revamp.modules.profile.components.EditAction
import com.belvavex.clp_revamp.modules.profile.components.EditAddressView
import com.belvavex.clp_revamp.modules.profile.components.ManageAccountsEmptyView
import com.belvavex.clp_revamp.modules.profile.components.NotificationSettingSwitchButtonView
import com.belvavex.clp_revamp.modules.profile.components.NotificationSettingTextView
import com.belvavex.clp_revamp.modules.profile.components.OptionItemView
import com.belvavex.clp_revamp.modules.profile.components.ProfileDashboardView
import com.belvavex.clp_revamp.modules.profile.components.ProfileDetailHeaderView
import com.belvavex.clp_revamp.modules.profile.components.ProfileEditListHeaderView
import com.belvavex.clp_revamp.modules.profile.components.ProfileEditListItemView
import com.belvavex.clp_revamp.modules.profile.components.ProfileLogoutButtonView
import com.belvavex.clp_revamp.modules.profile.components.StyledText
import com.belvavex.clp_revamp.modules.splash.models.JsonModel
import java.util.ArrayList
import java.util.Date

/**
 * Every subclass is a final class or an object that extends SectionComponent directly, so indexOf
 * always finds this::class and type is never -1. As an example, if BillingHeader sits at index 0
 * of sealedSubclasses, then BillingHeader.type is 0. getViewHolder(context, 0) then resolves index
 * 0 back to BillingHeader::class and builds a BillHistoryHeaderView.
 */
@Suppress("CanSealedSubClassBeObject")
sealed class SectionComponent : Cell {

	// The view type is the index of the concrete subclass among the sealed subclasses
	override val type: Int
		get() = SectionComponent::class.sealedSubclasses.indexOf(this::class)

	/**
	 * Singleton row with no data, built as BillHistoryHeaderView by getViewHolder.
	 */
	object BillingHeader : SectionComponent()

	/**
	 * The list is nullable, so the BillTransactionHistoryView built for this row receives either
	 * null or a list.
	 */
	class BillingTransactionHistory(val list: List<TransactionHistoryModel>?) : SectionComponent()

	/**
	 * Built as BillHistoryYearView. The showTimeline flag travels with the year label.
	 */
	class BillingYear(val year: String, val showTimeline: Boolean) : SectionComponent()

	/**
	 * One payment entry, built as BillHistoryContentView. The amount is a Double and the dates are
	 * plain strings with no format enforced here.
	 */
	class BillingContent(
		val paymentDate: String,
		val paymentType: PaymentType,
		val periodDate: String,
		val paymentAmount: Double,
		val isPaid: Boolean,
		val isFirstData: Boolean,
		val printDocNo: String,
		val printPostDate: String
	) : SectionComponent()

	/**
	 * Singleton row built as BillHistoryFooterView.
	 */
	object BillingFooter : SectionComponent()

	// Outstanding bill,
	class OutstandingAmount(val billingSummaryModel: BillingSummaryModel) : SectionComponent()

	/**
	 * Built as OutstandingAmountView. This is a different view from the BillOutstandingAmountView
	 * used by OutstandingAmount, which carries a BillingSummaryModel.
	 */
	object Billing : SectionComponent()

	/**
	 * Singleton row built as GroupBillView.
	 */
	object GroupBillBody : SectionComponent()

	/**
	 * Built with the same ConsumptionSavingsCardView class as ConsumptionSaving. It still has its
	 * own type value because it is a separate subclass with no data.
	 */
	object EnergySaving : SectionComponent()

	/**
	 * Resolved in the second batch to ManageAccountsEmptyView.
	 */
	object EmptyAssociatedAccount : SectionComponent()

	/**
	 * Built as the fully qualified AssociatedAccountsCardView in the second batch. The two Boolean
	 * flags are independent of each other.
	 */
	class AssociatedAccountsCard(
		val isAssociated: Boolean,
		val accountlabel: String,
		val address: String,
		val accountNumber: String,
		val isAuthorized: Boolean
	) : SectionComponent()
	/**
	 * Resolved in the second batch to ChangePasswordView.
	 */
	object ChangePassword : SectionComponent()

	/**
	 * Resolved in the second batch to ResetPasswordInputView.
	 */
	object ResetPasswordInput : SectionComponent()

	/**
	 * Resolved in the second batch to CLPTextView.
	 */
	class ClpText(val textCase: StyledText) : SectionComponent()

	/**
	 * Resolved in the second batch to CLPButtonView.
	 */
	class ClpButton(val title: String, val style: ButtonStyle) : SectionComponent()

	/**
	 * Singleton row resolved in the second batch to ProfileLogoutButtonView.
	 */
	object ProfileLogoutButton : SectionComponent()

	/**
	 * EditListTitle is the import alias for ProfileEditSection.
	 */
	class ProfileEditListHeader(val title: EditListTitle) : SectionComponent()
	/**
	 * Resolved in the second batch to ProfileEditListItemView. isHiddenLine defaults to true here,
	 * whereas NotificationSettingsSwitchButton defaults its isHiddenLine to false.
	 */
	class ProfileEditListItem(
		val lastItem: Boolean,
		val action: ProfileAction,
		val isHiddenLine: Boolean = true) : SectionComponent()

	/**
	 * caList holds an Int, not a list.
	 */
	class ProfileDetailHeader(val caList: Int) : SectionComponent()

	/**
	 * Resolved in the second batch to ProfileDashboardView.
	 */
	class ProfileDashboard(
		val multiAccount: Boolean,
		val status: LoginEvent,
		val address: String) : SectionComponent()

	/**
	 * Resolved in the second batch to NotificationSettingTextView. isLastItem defaults to false.
	 */
	class NotificationSettingsText(
		val formType: FormBase,
		val note: String,
		val isLastItem: Boolean = false
	) : SectionComponent()

	/**
	 * Resolved in the second batch to NotificationSettingSwitchButtonView. Every argument except
	 * value and title has a default.
	 */
	class NotificationSettingsSwitchButton(
		val value: Boolean,
		val title: SettingType,
		val isHiddenLine: Boolean = false,
		val percentage: String = "",
		val isLastItem: Boolean = false
	) : SectionComponent()

	/**
	 * value is untyped and nullable, so the OptionItemView built for this row must cope with any
	 * payload, including null. verifiedStatus defaults to VerificationStatus.None.
	 */
	class OptionItem(
		val value: Any?,
		val language: Language,
		val verifiedStatus: VerificationStatus = VerificationStatus.None) : SectionComponent() {
		// Takes the Language first and swaps the arguments into primary order. For example,
		// OptionItem(lang, "x") stores value "x" and language lang.
		constructor(label: Language, key: Any?, status: VerificationStatus = VerificationStatus.None) : this(key, label, status)
		// When the second argument is a Boolean, overload resolution picks this constructor over
		// the Any? one. For example, OptionItem(lang, true) stores value true, language lang and
		// status None.
		constructor(title: Language, isSelected: Boolean) : this(isSelected, title)
	}

	class AddMobile(val mode: EditAction) : SectionComponent()

	class LoginCASelectionItem(val account: String, val address: String) : SectionComponent()

	class EditAddress(val effectiveDate: String, val region: String) : SectionComponent()

	// Home
	class HomeMenu(
		val status: LoginEvent,
		upperButtons: List<ButtonType>,
		lowerButtons: List<ButtonType>) : SectionComponent() {
			/**
			 * The two properties expose the constructor lists as passed in. They are declared in
			 * the body rather than as val parameters, with the same effect.
			 */
			val upperButtons = upperButtons
			val lowerButtons = lowerButtons
		}

	/**
	 * Singleton row built as HomeLoginView.
	 */
	object HomeLogin : SectionComponent()

	// Home menu v2
	object MenuV2Header : SectionComponent()
	/**
	 * Built as MenuV2BodyView. NewMenuV2Body is a separate subclass and is built as
	 * NewMenuV2BodyView.
	 */
	object MenuV2Body : SectionComponent()

	/**
	 * Carries a MainRouter together with the display data. It holds the colour both as an Int and
	 * as a String, and the schedule start as an unparsed String.
	 */
	class HomeAlert(
		val router: MainRouter,
		val title: String,
		val content: String,
		val jsonModel: List<JsonModel>,
		val color: Int,
		val colorStr: String,
		val itemPath: String,
		val scheduleStartDateTime: String
	) : SectionComponent()

	/**
	 * Items are HorizontalSectionComponent values, passed as an Array to the BannerCardView built
	 * for this row.
	 */
	class HomeBanner(val items: Array<HorizontalSectionComponent>) : SectionComponent()

	/**
	 * Resolved in the second batch to GalleryCardView, even though HomeBanner, which has the same
	 * field, is matched in the first batch.
	 */
	class GalleryCard(val items: Array<HorizontalSectionComponent>) : SectionComponent()

	/**
	 * SubMenuKind is the import alias for SubMenuItemType. This row is resolved in the second
	 * batch to SubMenuItemView.
	 */
	class SecondLevelMenuItem(val item: SubMenuKind) : SectionComponent()

	/**
	 * Resolved in the second batch to PickerComponent.
	 */
	class PickerItem(val title: String, val content: String, val isSelected: Boolean) : SectionComponent()

	/**
	 * Resolved in the second batch to ConsumptionProjectedCardView.
	 */
	class ConsumptionProjected(val displayType: ConsumptionBase) : SectionComponent()

	/**
	 * Resolved in the second batch to ConsumptionHistoryCardView.
	 */
	class ConsumptionHistory(val showBillsOnly: Boolean, val displayType: ChartState) : SectionComponent()

	/**
	 * Resolved in the second batch to ConsumptionSavingsCardView.
	 */
	class ConsumptionSaving(val displayType: ConsumptionResult) : SectionComponent()

	/**
	 * Neither factory method names this class, so it reaches the else branch of
	 * getViewHolderSecondBatch.
	 */
	class BillingAccountSelectItem(val price: Double, val dueDate: String, val caNumber: String) : SectionComponent()

	/**
	 * Singleton with no branch in either factory method, so it reaches the else branch of
	 * getViewHolderSecondBatch.
	 */
	object BillingGovSubsidy : SectionComponent()

	/**
	 * Holds a name, a Double balance and an expiry string. Neither factory method names this
	 * class.
	 */
	class BillingGovSubsidyInfoItem(val name: String, val balance: Double, val expiry: String) : SectionComponent()

	/**
	 * Singleton with no branch in either factory method.
	 */
	object BillingGovSubsidyFooter : SectionComponent()

	/**
	 * Singleton row built as AccountBasicInfoView.
	 */
	object AccountBasicInfo : SectionComponent()

	/**
	 * Singleton row resolved in the second batch to AddAccountView.
	 */
	object AddAccount : SectionComponent()

	/**
	 * Singleton row resolved in the second batch to SelectAccountCardView.
	 */
	object SelectAccountCardComponent : SectionComponent()

	/**
	 * Resolved in the second batch to ApplicationProgressView. Only submissionDate is a Date; the
	 * other fields are Strings.
	 */
	class ApplicationProgressItem(
		val refNumber: String,
		val submissionDate: Date,
		val applicationType: String,
		val applicationStatus: String
	) : SectionComponent()

	/**
	 * Resolved in the second batch to ButtonComponent.
	 */
	class SingleButtonItem(val buttonType: ButtonComponentType) : SectionComponent()

	/**
	 * Takes a mutable ArrayList rather than a List, plus the router and user info service used by
	 * the MyServicesBodyView built for this row.
	 */
	class MyServiceBody(val moveInHistoryList: ArrayList<MyServicesCaDataItem>, val router: MainRouter, val userInfoService: UserInfoService2) : SectionComponent()

	/**
	 * Singleton row built as MyServicesHeaderView.
	 */
	object MyServiceHeader : SectionComponent()

	/**
	 * Singleton row built as NewMenuV2BodyView.
	 */
	object NewMenuV2Body : SectionComponent()

	/**
	 * Built as VerifyIdBodyView and carries a router alongside the idType string.
	 */
	class VerifyIdBody(val idType: String, val router: MainRouter) : SectionComponent()

	/**
	 * Built as HomePromptBodyView and carries a router alongside the prompt list.
	 */
	class HomePromptBody(val promptListModel: List<PromptListModel>, val router: MainRouter) : SectionComponent()

	/**
	 * Singleton row built as MelveNorHeaderView.
	 */
	object MelveNorHeader : SectionComponent()

	/**
	 * Singleton row built as MelveNorFooterView.
	 */
	object MelveNorFooter : SectionComponent()

	/**
	 * isLastItem is a var, so it can be changed after construction. thumbnailPath is the only
	 * nullable field.
	 */
	class MelveNorHomeItem(
		val thumbnailPath: String?,
		val quickTip: String,
		val title: String,
		var isLastItem: Boolean,
		val jumpPath: String
	) : SectionComponent()

	/**
	 * Built as MelveNorPrimaryItemView. It carries the same fields as MelveNorSecondaryItem except
	 * headline.
	 */
	class MelveNorPrimaryItem(
		val itemType: MelveNorItemType,
		val thumbnailPath: String,
		val title: String,
		val content: String,
		val clickEvent: MelveNorClickEvent,
		val categoryID: String,
		val impressionValue: String
	) : SectionComponent()

	/**
	 * Built as MelveNorSecondaryItemView. It differs from MelveNorPrimaryItem only by the leading
	 * headline.
	 */
	class MelveNorSecondaryItem(
		val headline: String,
		val itemType: MelveNorItemType,
		val thumbnailPath: String,
		val title: String,
		val content: String,
		val clickEvent: MelveNorClickEvent,
		val categoryID: String,
		val impressionValue: String
	) : SectionComponent()

	/**
	 * Built as MelveNorCardView. cardType travels with the horizontal items.
	 */
	class MelveNorCardItem(
		val cardType: EcoFeedCardType,
		val items: Array<HorizontalSectionComponent>
	) : SectionComponent()

	/**
	 * Built as MelveNorProfileView.
	 */
	class MelveNorProfileItem(val status: VelvivelPointStatus) : SectionComponent()

	/**
	 * Built as MelveNorFilterView from the category list.
	 */
	class MelveNorFilterItem(val configurations: List<MelveNorCategory>) : SectionComponent()

	/**
	 * Both factory methods resolve viewType through the same sealedSubclasses list that the type
	 * getter reads, so each branch matches on a class, not on a fixed number.
	 */
	companion object {

		// Called only from getViewHolder's else branch. It indexes sealedSubclasses again and,
		// when no branch matches, wraps a plain View, so an unmapped class still produces a holder
		// instead of failing.
		private fun getViewHolderSecondBatch(context: Context, viewType: Int): MoveInItemViewHolder {
			return when (SectionComponent::class.sealedSubclasses[viewType]) {
				PickerItem::class -> MoveInItemViewHolder(PickerComponent(context))
				ConsumptionProjected::class -> MoveInItemViewHolder(ConsumptionProjectedCardView(context))
				ConsumptionHistory::class -> MoveInItemViewHolder(ConsumptionHistoryCardView(context))
				ConsumptionSaving::class -> MoveInItemViewHolder(ConsumptionSavingsCardView(context))
				ProfileDashboard::class -> MoveInItemViewHolder(ProfileDashboardView(context))
				ProfileDetailHeader::class -> MoveInItemViewHolder(ProfileDetailHeaderView(context))
				ProfileEditListHeader::class -> MoveInItemViewHolder(ProfileEditListHeaderView(context))
				ProfileEditListItem::class -> MoveInItemViewHolder(ProfileEditListItemView(context))
				ProfileLogoutButton::class -> MoveInItemViewHolder(ProfileLogoutButtonView(context))
				OptionItem::class -> MoveInItemViewHolder(OptionItemView(context))
				AddMobile::class -> MoveInItemViewHolder(AddMobileView(context))
				EditAddress::class -> MoveInItemViewHolder(EditAddressView(context))
				SingleButtonItem::class -> MoveInItemViewHolder(ButtonComponent(context))
				ApplicationProgressItem::class -> MoveInItemViewHolder(ApplicationProgressView(context))
				ResetPasswordInput::class -> MoveInItemViewHolder(ResetPasswordInputView(context))
				LoginCASelectionItem::class -> MoveInItemViewHolder(LoginCASelectionItemView(context))
				ChangePassword::class -> MoveInItemViewHolder(ChangePasswordView(context))
				NotificationSettingsSwitchButton::class -> MoveInItemViewHolder(NotificationSettingSwitchButtonView(context))
				NotificationSettingsText::class -> MoveInItemViewHolder(NotificationSettingTextView(context))
				ClpText::class -> MoveInItemViewHolder(CLPTextView(context))
				EmptyAssociatedAccount::class -> MoveInItemViewHolder(ManageAccountsEmptyView(context))
				// This view is referenced by its fully qualified name because it has no import.
				AssociatedAccountsCard::class -> MoveInItemViewHolder(com.belvavex.clp_revamp.modules.profile.components.AssociatedAccountsCardView(context))
				ClpButton::class -> MoveInItemViewHolder(CLPButtonView(context))
				AddAccount::class -> MoveInItemViewHolder(AddAccountView(context))
				SelectAccountCardComponent::class -> MoveInItemViewHolder(SelectAccountCardView(context))
				SecondLevelMenuItem::class -> MoveInItemViewHolder(SubMenuItemView(context))
				GalleryCard::class -> MoveInItemViewHolder(GalleryCardView(context))
				else -> MoveInItemViewHolder(View(context))
			}
		}

		// viewType must be a value produced by the type getter. Any other value outside 0 until
		// the subclass count, including -1, makes List.get throw IndexOutOfBoundsException before
		// any branch runs.
		fun getViewHolder(context: Context, viewType: Int): MoveInItemViewHolder {
			return when (SectionComponent::class.sealedSubclasses[viewType]) {
				HomeMenu::class -> MoveInItemViewHolder(ButtonPanelView(context))
				Billing::class -> MoveInItemViewHolder(OutstandingAmountView(context))
				// Builds the same view class as ConsumptionSaving, but under EnergySaving's own
				// type value.
				EnergySaving::class -> MoveInItemViewHolder(ConsumptionSavingsCardView(context))

				// Five consecutive branches build the bill-history header, transaction history,
				// year, content and footer views.
				BillingHeader::class -> MoveInItemViewHolder((BillHistoryHeaderView(context)))
				BillingTransactionHistory::class -> MoveInItemViewHolder((BillTransactionHistoryView(context)))
				BillingYear::class -> MoveInItemViewHolder((BillHistoryYearView(context)))
				BillingContent::class -> MoveInItemViewHolder((BillHistoryContentView(context)))
				BillingFooter::class -> MoveInItemViewHolder((BillHistoryFooterView(context)))

				// OutstandingAmount and Billing each map to their own view class.
				OutstandingAmount::class -> MoveInItemViewHolder(BillOutstandingAmountView(context))
				GroupBillBody::class -> MoveInItemViewHolder(GroupBillView(context))

				// The home rows that follow all build their views in this first batch.
				HomeAlert::class -> MoveInItemViewHolder(HomeAlertView(context))
				HomeLogin::class -> MoveInItemViewHolder(HomeLoginView(context))
				HomeBanner::class -> MoveInItemViewHolder(BannerCardView(context))
				AccountBasicInfo::class -> MoveInItemViewHolder(AccountBasicInfoView(context))
				MenuV2Header::class -> MoveInItemViewHolder(MenuV2HeaderView(context))
				MenuV2Body::class -> MoveInItemViewHolder(MenuV2BodyView(context))
				NewMenuV2Body::class -> MoveInItemViewHolder(NewMenuV2BodyView(context))
				MyServiceHeader::class -> MoveInItemViewHolder(MyServicesHeaderView(context))
				MyServiceBody::class -> MoveInItemViewHolder(MyServicesBodyView(context))
				VerifyIdBody::class -> MoveInItemViewHolder(VerifyIdBodyView(context))
				HomePromptBody::class -> MoveInItemViewHolder(HomePromptBodyView(context))
				// The MelveNor rows each map to their own MelveNor view.
				MelveNorHeader::class -> MoveInItemViewHolder(MelveNorHeaderView(context))
				MelveNorFooter::class -> MoveInItemViewHolder(MelveNorFooterView(context))
				MelveNorHomeItem::class -> MoveInItemViewHolder(MelveNorHomeItemView(context))
				MelveNorPrimaryItem::class -> MoveInItemViewHolder(MelveNorPrimaryItemView(context))
				MelveNorSecondaryItem::class -> MoveInItemViewHolder(MelveNorSecondaryItemView(context))
				MelveNorCardItem::class -> MoveInItemViewHolder(MelveNorCardView(context))
				MelveNorProfileItem::class -> MoveInItemViewHolder(MelveNorProfileView(context))
				MelveNorFilterItem::class -> MoveInItemViewHolder(MelveNorFilterView(context))
				else -> getViewHolderSecondBatch(context, viewType)
			}
		}
	}
}
