/*
 * Reports residential-flow page and click actions as analytics codes through
 * AnalyticsReporter.send. track and trackClick both just call logPage, which matches eventType
 * exactly. Most actions split three ways: ClientLink with tariffType "residential", ClientLink
 * with any other tariff, and non-ClientLink; the ID and document actions send a fixed code
 * regardless of the model.
 */
package app.analytics

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel

/**
 * @description: 埋点 Residential Tracker
 */
class ResidentialTracker {
    companion object {
        /**
         * Both entry points do exactly the same thing; the separate names give callers no
         * different behaviour.
         */
        fun track(model: MoveInRequestModel?, eventType: String) = logPage(model, eventType)
        fun trackClick(model: MoveInRequestModel?, eventType: String) = logPage(model, eventType)

        fun logPage(model: MoveInRequestModel?, eventType: String) {
            // A value outside the listed cases matches nothing and, with no else, sends no event.
            when (eventType) {
                "page_show" -> {
                    when {
                        // Either flag being true proves model is non-null, so the compiler
                        // smart-casts it and tariffType is read without a safe call. A null model,
                        // or both flags false or null, goes to the else code.
                        model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                            // Exact, case-sensitive match: a null or differently cased tariffType,
                            // say "Residential", takes the non-residential code.
                            if (model.tariffType == "residential") {
                                AnalyticsReporter.send("8S3GU7")
                            } else {
                                AnalyticsReporter.send("AHDX8L")
                            }
                        }
                        else -> AnalyticsReporter.send("27G0DZ")
                    }

                }
                "get_in_touch" -> {
                    when {
                        model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                            if (model.tariffType == "residential") {
                                AnalyticsReporter.send("QNFTMG")
                            } else {
                                AnalyticsReporter.send("ZD91NT")
                            }
                        }
                        else -> AnalyticsReporter.send("GS0SQM")
                    }

                }
                "deposit_enquiry" -> {
                    when {
                        model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                            if (model.tariffType == "residential") {
                                AnalyticsReporter.send("L09J6I")
                            } else {
                                AnalyticsReporter.send("7GFRTV")
                            }
                        }
                        else -> AnalyticsReporter.send("AIUV9A")
                    }

                }
                "submit" -> {
                    when {
                        model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                            if (model.tariffType == "residential") {
                                AnalyticsReporter.send("PXLKC2")
                            } else {
                                AnalyticsReporter.send("UTWMHM")
                            }
                        }
                        else -> AnalyticsReporter.send("ZXC19D")
                    }

                }
                "page_show_id" -> AnalyticsReporter.send("XB5Y8F")
                "pending_id" -> AnalyticsReporter.send("33UL3J")
                "pending_id_doc" -> AnalyticsReporter.send("C32XA8")
                "pending_doc" -> AnalyticsReporter.send("WEYJ85")
                "page_show_id_doc" -> AnalyticsReporter.send("S1P1RU")
                "page_show_doc" -> AnalyticsReporter.send("EXMY02")
                "edit_profile" -> {
                    // The three edit actions reuse the same three-way split as page_show.
                    when {
                        model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                            if (model.tariffType == "residential") {
                                AnalyticsReporter.send("8BTLJF")
                            } else {
                                AnalyticsReporter.send("P7HC1O")
                            }
                        }
                        else -> AnalyticsReporter.send("HXK4F2")
                    }

                }
                "edit_move_in" -> {
                    when {
                        model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                            if (model.tariffType == "residential") {
                                AnalyticsReporter.send("SQ5L26")
                            } else {
                                AnalyticsReporter.send("Q4OR18")
                            }
                        }
                        else -> AnalyticsReporter.send("6KPI41")
                    }

                }
                "edit_preference" -> {
                    when {
                        model?.isClientLink == true || model?.isClientLinkNrt == true -> {
                            if (model.tariffType == "residential") {
                                AnalyticsReporter.send("3BDN23")
                            } else {
                                AnalyticsReporter.send("MWNDWC")
                            }
                        }
                        else -> AnalyticsReporter.send("DK88ZQ")
                    }

                }

            }
        }
    }
}
