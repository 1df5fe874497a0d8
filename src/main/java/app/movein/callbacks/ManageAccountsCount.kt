package app.movein.callbacks

import app.api.UserInfoService2

/** The user's accounts (ScreenActionLambda's else kind counts them for ManageAccountsScreen's add limit). */
internal fun UserInfoService2.getAccounts(): List<Any> = accountList.orEmpty()
