/*
 * Lets one RxJava Consumer class drive many one-argument handler classes: the handler is held as
 * Any next to an integer case, and accept casts it back to that case's class before calling it.
 * Several cases cast to the same class, so the creator must pair each target with a case whose
 * class it has; a target of the wrong class fails with ClassCastException when the first value
 * arrives, not when the consumer is built. Every call goes through the private invoke extension,
 * which drops the parameter type, so a value of the wrong type fails only inside the handler.
 */
package app.profile

import app.association.listeners.AccountAssociationErrorTracker
import app.association.listeners.AccountAssociationLandingTracker
import app.association.listeners.AccountAssociationSubmitTracker
import app.association.listeners.AccountDetailViewTracker
import app.association.listeners.AssociatedAccountDetailHandler
import app.association.listeners.AssociationErrorHandler
import app.association.listeners.AssociationResultHandler
import app.association.listeners.DiscoverMenuUpdater
import app.association.listeners.DiscoverScreenAction
import app.association.listeners.EcoFunWebviewOpener
import app.association.listeners.UnAssociationSubmitHandler
import app.rec.callbacks.HallOfFameObserver
import app.rec.callbacks.PurchaseFormUpdater
import app.rec.callbacks.SubmitResponseHandler
import app.profile.callbacks.ScreenActionLambda
import app.co2.LoadDataAction
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

// Forwards each received value to the wrapped lambda, whose type is chosen by caseIndex.
class SwitchConsumer(val target: Any, val caseIndex: Int) : Consumer<Any> {
    /**
     * The handler's own return value is discarded.
     */
    override fun accept(p0: Any) {
        // Cases 0 to 28 each name a class; any other index, including a negative one, takes the
        // else branch and casts to LoadDataAction.
        when(caseIndex) {
            0 -> (target as ViewAnnualAdvisoryLambda)(p0)
            1 -> (target as ViewAnnualAdvisoryLambda)(p0)
            2 -> (target as ViewAnnualAdvisoryLambda)(p0)
            3 -> (target as HallOfFameObserver)(p0)
            4 -> (target as HallOfFameObserver)(p0)
            5 -> (target as HallOfFameObserver)(p0)
            6 -> (target as PurchaseFormUpdater)(p0)
            7 -> (target as PurchaseFormUpdater)(p0)
            8 -> (target as PurchaseFormUpdater)(p0)
            9 -> (target as PurchaseFormUpdater)(p0)
            10 -> (target as SubmitResponseHandler)(p0)
            11 -> (target as ScreenActionLambda)(p0)
            12 -> (target as UnAssociateAccountTracker)(p0)
            13 -> (target as AccountDetailViewTracker)(p0)
            14 -> (target as AccountAssociationSubmitTracker)(p0)
            15 -> (target as AccountAssociationLandingTracker)(p0)
            16 -> (target as AssociatedAccountDetailHandler)(p0)
            17 -> (target as ScreenActionLambda)(p0)
            18 -> (target as AccountAssociationErrorTracker)(p0)
            19 -> (target as AssociationResultHandler)(p0)
            20 -> (target as AssociationErrorHandler)(p0)
            21 -> (target as DiscoverScreenAction)(p0)
            22 -> (target as DiscoverMenuUpdater)(p0)
            23 -> (target as DiscoverScreenAction)(p0)
            24 -> (target as DiscoverScreenAction)(p0)
            25 -> (target as DiscoverScreenAction)(p0)
            26 -> (target as EcoFunWebviewOpener)(p0)
            27 -> (target as UnAssociationSubmitHandler)(p0)
            28 -> (target as ScreenActionLambda)(p0)
            else -> (target as LoadDataAction)(p0)
        }
    }
}

// Handler classes that stand nowhere under these names: one-argument functions of their own value type.
private typealias ViewAnnualAdvisoryLambda = Function1<*, *>
/**
 * Both aliases resolve to Function1<*, *>, so cases 0–2 and 12 succeed for any one-argument
 * function target.
 */
private typealias UnAssociateAccountTracker = Function1<*, *>

// The consumer hands the value on unchecked (each handler takes its own type).
private operator fun Function1<*, *>.invoke(value: Any?): Any? = (this as Function1<Any?, Any?>).invoke(value)
