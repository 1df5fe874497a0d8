# Manual facts the mechanical pass can't see.
NAV_BAR = [  # BaseScreen.renderBar looks these up on the activity
    ('R.id.navigationBarToolbarView', 'View', []),
    ('R.id.clpLabel', 'TextView', []),
    ('R.id.titleTextView', 'TextView', []),
    ('R.id.menuButton', 'ImageView', []),
    ('R.id.backButton', 'ImageView', []),
    ('R.id.customNavigationBar', 'androidx.constraintlayout.widget.ConstraintLayout', [
        ('R.id.subTitle', 'TextView', []),
        ('R.id.customNavigationBarIconLayout', 'FrameLayout', [('R.id.customNavigationBarIcon', 'ImageView', [])]),
    ]),
]
LOADING = [  # WebViewActivity.onResume: the activity's loading indicator
    ('R.id.activity_ring', 'FrameLayout', [('R.id.header_image_view', 'ImageView', []), ('R.id.radius_model_imageview', 'ImageView', [])]),
]
# extra views per layout key: (id, type, children); nested lists allowed
EXTRA = {
    '2131558433': [('2131364490', 'androidx.appcompat.widget.Toolbar', NAV_BAR)] + LOADING,
    'activity_splash': LOADING,
    'revamp_component_toolbar': [],
    'item_marker_view_white': [('R.id.tv_month', 'TextView', []), ('R.id.tv_current_month_value', 'TextView', []), ('R.id.iv_color_indicator', 'ImageView', [])],
    'activity_system_setting': [('R.id.container', 'FrameLayout', [])],
}
ROOT = {
    '2131558433': 'RelativeLayout',
    'revamp_component_toolbar': 'androidx.appcompat.widget.Toolbar',
    'item_doc_underline': 'TextView',
    '2131558711': 'TextView',
    'layout_button_pair': 'Button',
    'activity_splash': 'RelativeLayout',
    'activity_system_setting': 'LinearLayout',
    'bar_bubble_marker_view': 'RelativeLayout',
    'chart_bubble_marker': 'RelativeLayout',
    'item_marker_view_white': 'RelativeLayout',
}
# names for numeric resources that the mechanical pass can't name
NAMES = {
    # colours
    2131099688: 'status_desc_text', 2131099689: 'status_alert_text', 2131099724: 'span_link_blue',
    2131099739: 'project_no_text', 2131099801: 'alert_section_blue', 2131099831: 'aux_hint_text',
    2131099865: 'hyperlink_text', 2131099891: 'alert_section_yellow', 2131099920: 'neutral_ink',
    # drawables
    2131230818: 'ic_input_email', 2131230850: 'bg_range_active', 2131230863: 'ic_input_phone',
    2131230925: 'bg_congratulation', 2131230945: 'ic_discover_summer_saver', 2131230971: 'bg_home_list_last',
    2131230972: 'bg_home_list_middle', 2131230993: 'bg_range_default', 2131231098: 'ic_discover_rec_purchase',
    2131231160: 'ic_menu_more', 2131231227: 'ic_sort_ascending', 2131231228: 'ic_sort_none',
    2131231229: 'ic_sort_descending', 2131231236: 'ic_name_tips', 2131231372: 'selector_survey_radio',
    2131231400: 'bg_input_field_disabled', 2131231404: 'bg_input_disabled', 2131231411: 'bg_status_autopay_failed_new',
    2131231412: 'bg_status_autopay_failed', 2131231415: 'bg_status_autopay_scheduled', 2131231418: 'bg_refund_spinner',
    2131231422: 'bg_overdue_scheduled', 2131231426: 'bg_overdue_pay_immediately', 2131231428: 'bg_overdue_autopay_failed',
    2131231452: 'bg_badge_verified', 2131231453: 'bg_badge_rejected', 2131231455: 'bg_badge_pending',
    2131231480: 'bg_profile_edit_item_selected', 2131231482: 'bg_profile_edit_item_normal',
    2131231498: 'bg_text_field', 2131231499: 'bg_text_field_error', 2131231515: 'bg_notification_setting_row',
    2131231522: 'ic_password_eye',
    # fonts
    2131296256: 'font_zh_bold', 2131296258: 'font_zh_regular', 2131296259: 'font_en_bold', 2131296261: 'font_en_regular',
    # array
    2130903052: 'preferred_bill_dates',
    # styles
    2131820714: 'WheelAlertDialogTheme', 2131820962: 'MenuButtonTitle', 2131820981: 'HomeTabText',
    2131820994: 'EmptyStateSubtitle', 2131821021: 'ClpTextLabelBold', 2131821022: 'ClpTextFilterButton',
    2131821023: 'HomeTabTitleLarge', 2131821024: 'MenuButtonTitleSingle', 2131821025: 'ClpTextHint',
    2131821029: 'ClpTextCaption', 2131821030: 'MenuButtonTitleTablet', 2131821034: 'HomeTabTextLarge',
    2131821035: 'ClpTextSearchInput', 2131821049: 'ClpButtonTextPrimary', 2131821079: 'ClpTextQuickTip',
    2131821080: 'MenuButtonTitleTabletSingle', 2131821081: 'HomeTabTitle', 2131821083: 'ClpTextBadge',
    2131821084: 'MenuButtonTitleMulti', 2131821085: 'ClpTextBodySecondary', 2131821086: 'ClpTextLink',
    2131821087: 'ClpTextSectionTitle',
}
NAMES.update({
    2131362024: 'existingRepsButton', 2131362026: 'newRepsButton', 2131362033: 'repsTypeOption',
    2131364038: 'option01Button', 2131364039: 'option03Button', 2131364041: 'option02Button', 2131364035: 'applicantTypeOption',
    2131362790: 'option1Button', 2131362791: 'option3Button', 2131362785: 'connectionTypeOption',
    2131362238: 'firstRadio', 2131362239: 'secondRadio', 2131362234: 'uploadChoiceOption',
    2131365037: 'yesRadio', 2131365038: 'noRadio', 2131365039: 'maybeRadio', 2131365040: 'skipRadio', 2131365034: 'surveyAnswerOption',
    2131362826: 'emergencyContactSameCheck', 2131361963: 'recipientAddressSameCheck', 2131364067: 'moveOutReasonFirstRadio',
})
# Two screens inflate one layout name but need different roots: the second gets its own layout
# (requested from its owner in /work/coord/requests-programmes.md).
SPLIT_SITES = {('screen_variant', 'modules/fit/screens/DashboardScreen.kt'): 'screen_fit_dashboard'}
# Layouts written by hand (an activity's frame: order and sizes matter)
_LOADING = '''    <FrameLayout
        android:id="@+id/activity_ring"
        android:layout_width="match_parent"
        android:layout_height="match_parent"
        android:background="#66000000"
        android:clickable="true"
        android:focusable="true"
        android:visibility="gone">

        <ImageView
            android:id="@+id/radius_model_imageview"
            android:layout_width="64dp"
            android:layout_height="64dp"
            android:layout_gravity="center"
            android:src="@drawable/oval_tutorial_gray" />

        <ImageView
            android:id="@+id/header_image_view"
            android:layout_width="40dp"
            android:layout_height="40dp"
            android:layout_gravity="center"
            android:src="@drawable/chart_circle" />
    </FrameLayout>
'''
HANDWRITTEN = {
    '2131558433': '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android"
    xmlns:app="http://schemas.android.com/apk/res-auto"
    android:layout_width="match_parent"
    android:layout_height="match_parent">

    <androidx.appcompat.widget.Toolbar
        android:id="@+id/toolbarView_2"
        android:layout_width="match_parent"
        android:layout_height="wrap_content"
        android:background="@color/white"
        android:minHeight="?attr/actionBarSize"
        app:contentInsetStart="0dp">

        <androidx.constraintlayout.widget.ConstraintLayout
            android:id="@+id/navigationBarToolbarView"
            android:layout_width="match_parent"
            android:layout_height="wrap_content">

            <ImageView
                android:id="@+id/backButton"
                android:layout_width="40dp"
                android:layout_height="40dp"
                android:padding="8dp"
                android:src="@drawable/cancel_vector_gray"
                android:visibility="gone"
                app:layout_constraintBottom_toBottomOf="parent"
                app:layout_constraintStart_toStartOf="parent"
                app:layout_constraintTop_toTopOf="parent" />

            <TextView
                android:id="@+id/clpLabel"
                android:layout_width="wrap_content"
                android:layout_height="wrap_content"
                android:textColor="@color/primary"
                android:textStyle="bold"
                app:layout_constraintBottom_toBottomOf="parent"
                app:layout_constraintStart_toEndOf="@id/backButton"
                app:layout_constraintTop_toTopOf="parent" />

            <TextView
                android:id="@+id/titleTextView"
                android:layout_width="wrap_content"
                android:layout_height="wrap_content"
                android:textColor="@color/text_primary"
                android:textSize="18sp"
                app:layout_constraintBottom_toBottomOf="parent"
                app:layout_constraintEnd_toEndOf="parent"
                app:layout_constraintStart_toStartOf="parent"
                app:layout_constraintTop_toTopOf="parent" />

            <ImageView
                android:id="@+id/menuButton"
                android:layout_width="40dp"
                android:layout_height="40dp"
                android:padding="8dp"
                android:src="@drawable/ic_information"
                android:visibility="gone"
                app:layout_constraintBottom_toBottomOf="parent"
                app:layout_constraintEnd_toEndOf="parent"
                app:layout_constraintTop_toTopOf="parent" />

            <androidx.constraintlayout.widget.ConstraintLayout
                android:id="@+id/customNavigationBar"
                android:layout_width="match_parent"
                android:layout_height="wrap_content"
                android:visibility="gone"
                app:layout_constraintTop_toBottomOf="@id/titleTextView">

                <TextView
                    android:id="@+id/subTitle"
                    android:layout_width="wrap_content"
                    android:layout_height="wrap_content"
                    android:textColor="@color/text_medium"
                    app:layout_constraintBottom_toBottomOf="parent"
                    app:layout_constraintStart_toStartOf="parent"
                    app:layout_constraintTop_toTopOf="parent" />

                <FrameLayout
                    android:id="@+id/customNavigationBarIconLayout"
                    android:layout_width="wrap_content"
                    android:layout_height="wrap_content"
                    android:visibility="gone"
                    app:layout_constraintBottom_toBottomOf="parent"
                    app:layout_constraintStart_toEndOf="@id/subTitle"
                    app:layout_constraintTop_toTopOf="parent">

                    <ImageView
                        android:id="@+id/customNavigationBarIcon"
                        android:layout_width="24dp"
                        android:layout_height="24dp" />
                </FrameLayout>
            </androidx.constraintlayout.widget.ConstraintLayout>
        </androidx.constraintlayout.widget.ConstraintLayout>
    </androidx.appcompat.widget.Toolbar>

    <View
        android:id="@+id/activity_main_view1"
        android:layout_width="match_parent"
        android:layout_height="1dp"
        android:layout_below="@id/toolbarView_2"
        android:background="@color/drop_down_divider" />

    <FrameLayout
        android:id="@+id/content"
        android:layout_width="match_parent"
        android:layout_height="match_parent"
        android:layout_below="@id/activity_main_view1" />

''' + _LOADING + '''</RelativeLayout>
''',
    'activity_splash': '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android"
    android:layout_width="match_parent"
    android:layout_height="match_parent">

    <FrameLayout
        android:id="@+id/fragment_navigation"
        android:layout_width="match_parent"
        android:layout_height="match_parent" />

''' + _LOADING + '''</RelativeLayout>
''',
    'activity_system_setting': '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"
    android:id="@+id/container"
    android:layout_width="match_parent"
    android:layout_height="match_parent" />
''',
}
