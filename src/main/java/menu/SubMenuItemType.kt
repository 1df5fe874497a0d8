package menu

/** The kinds of second-level menu entry (SectionComponent.SecondLevelMenuItem); none is defined in this version. */
enum class SubMenuItemType
