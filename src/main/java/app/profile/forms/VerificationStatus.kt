package app.profile.forms

/** Badge of a personal-info row; OptionItemView picks the badge text by ordinal (1 verified, 2 processing, 3 pending, 4 rejected). */
enum class VerificationStatus {
    None,
    Verified,
    UnderReview,
    UnVerified,
    Rejected
}
