package app.profile

// Another version's AccountManageViewModel.bind / validate (a contract-account layer with monitor* calls and
// *ReturnCode results that the app's AccountApi does not have), moved here unchanged out of the class. The
// view model's bind is in AccountManageViewModelBind.kt. This file stays out of the build
// (notes/left-out.md).

// (a fragment of AccountManageViewModel's body)
    override fun /* out of the build */ bind(
        input: Input,
        disposeBag: CompositeDisposable
    ) {
        // Accounts Data
        var accountPageContent = mutableListOf<Any>()

        // Clearing first keeps repeated screen inits from appending a second header and account
        // set to the same list.
        val manageAccountDisposable = input.manageAccountScreenInit
            .doOnNext{ with(accountPageContent) { this.clear()} }
            .doOnNext {activityIndicator.overlay.accept(true)}
            .flatMap {
                val primaryAccount = userInfoService.getPrimaryContractAccount()
                // Holds exactly the primary account, so zip below waits on a single request.
                val listOfSecondaryContracts =  listOf(primaryAccount)

                if (listOfSecondaryContracts.isEmpty()) {
                    val errorObservable = Observable.just(ResponseStatus())
                    return@flatMap errorObservable
                } else {
                    // One getContractAccount request per contract, built from that contract's own
                    // fields.
                    val listOfObservables = listOfSecondaryContracts.map {  secondaryContract ->
                        val payload = ContractAccountApiPayload(
                            secondaryContract.getContractAccount(),
                            secondaryContract.getBusinessPartner(),
                            secondaryContract.businesscustomer,
                            secondaryContract.getCreateddatetime()
                        )

                        apiService.getContractAccount(payload)
                    }

                    //merge data
                    return@flatMap Observable.zip(listOfObservables) { responses ->
                        val userInfoList = responses.mapNotNull { it as? ContractAccountAPIResponse }
                        // Runs only after every request has emitted; responses that are not
                        // ContractAccountAPIResponse are dropped before the update.
                        userInfoService.updateContractAccountList(userInfoList.asClpIList())
                        return@zip Unit
                    }
                }

            }
            .doOnNext{ activityIndicator.overlay.accept(false)}
            .doOnNext { output.isLoading.onNext(false) }
            .applySchedulers()
            .subscribe {
                //as we merge and update UserInfo Service, lets take data only from there.
                accountPageContent.add(ContentViewItem.Header)

                // Read back from the service after the update, so the page reflects the stored
                // list.
                val primaryAccount = userInfoService.getPrimaryContractAccount()
                accountPageContent.add(primaryAccount)

                // Only secondary-relationship accounts with validated status are listed, after the
                // header and primary account and before the associate button.
                userInfoService.getContractAccountList()
                    .filter { it.relationship == relationshipsecondaryref }
                    .filter { it.status ==  userInfoService.accountStatusValidated }
                    .forEach {
                        accountPageContent.add(it)
                    }

                val associateBtn = ContentViewItem.AssociateContract(rAssociateNewAccount.localized)
                accountPageContent.add(associateBtn)

                // The same mutable list instance is emitted on every init.
                output.accountPageContent.onNext(accountPageContent)
            }


        val routeDisposable = input.route.subscribe { (nextRoute, accountId) ->
            when(nextRoute) {
                // accountId is used only for this route.
                Route.EditLabel -> { router.moveEditLabel(accountId) }
                Route.AddAccount -> {router.moveAddAssociatedAccount()}
            }
        }

        // EditLabel component
        val editLabelDisposable = input.editLabelScreenInit
            .subscribe {
                // The catch covers exceptions thrown while looking up the account or starting the
                // request; results arrive later in the callback.
                try {
                    val primaryAccount = userInfoService.getPrimaryContractAccount()
                    // Only AccessList updates the stored primary account; the other codes leave it
                    // unchanged.
                    val accountDetail = apiService.getContractAccountDetail(primaryAccount.contractaccount)
                        .subscribe { result ->
                            when(result) {
                                is GetAccountDetailDataReturnCode.AccessList -> {userInfoService.updatePrimaryContractAccount(result.results)}
                                is GetAccountDetailDataReturnCode.ErrMsg -> {}
                                is GetAccountDetailDataReturnCode.FailureList -> {}
                            }
                        }


                } catch (e: Exception) {

                }

            }

        // Revalidates on every text change so the label error tracks typing.
        val inputLabelDisposable = input.inputAccountLabel
            .subscribe { newText ->
                output.isValid.onNext(validate(newText, caValidationType.AccountName))
            }

        // The new result is pushed before the filter reads output.isValid.value, so the filter
        // sees this submission's validation.
        val submitLabelDisposable = input.submitLabel
            .doOnNext { (displayName, _) -> output.isValid.onNext(validate(displayName, caValidationType.AccountName)) }
            .filter { (_,_) -> output.isValid.value?.isValid ?: false }
            .doOnNext{ activityIndicator.overlay.accept(true)}
            .flatMap{ (displayName, email) -> apiService.monitorVerifyChangeEmail2(displayName, email)  }
            .doOnNext{ activityIndicator.overlay.accept(false)}
            .doOnNext { output.isLoading.onNext(false) }
            .applySchedulers()
            .doOnNext { output.isEditButtonEnabled.onNext(true) }
            .subscribe{ actionResult ->
                when(actionResult) {
                    is VerifyChangeEmailReturnCode.DataModel -> {output.isValid.onNext(ValidationResult(isValid = true, reason = "")) }
                    is VerifyChangeEmailReturnCode.ControlData -> {}
                    is VerifyChangeEmailReturnCode.FailureList -> {}
                    is VerifyChangeEmailReturnCode.AccountError -> {}
                }
            }

        // AddAssociatedAccount component
        val addAccountInitDisposable = input.addAccountScreenInit
            .subscribe {
                // Clears any error left from a previous visit.
                output.associateError.onNext("")
            }

        // Validates the account number first; the display name is checked only when the number
        // passes.
        val submitAccountDisposable = input.submitAccount
            .doOnNext { (accountNumber, displayName) ->
                output.isValidAccNumber.onNext(validate(accountNumber, caValidationType.CA))
            }
            .filter { (_, _) -> output.isValidAccNumber.value?.isValid ?: false }
            .filter { (_, displayName) ->
                output.isValidDisplayName.onNext(validate(displayName, caValidationType.AccountName))
                // Reads back the value just pushed, so it reflects this display name.
                output.isValidDisplayName.value?.isValid ?: false
            }
            .map { accountPair ->  accountPair }
            .share()
            .doOnNext{ activityIndicator.overlay.accept(true)}
            .flatMap{ (accountNumber, displayName) -> apiService.monitorRegisterSecondary(accountNumber, displayName, "")}
            .doOnNext{ activityIndicator.overlay.accept(false)}
            .doOnNext { output.isLoading.onNext(false) }
            .applySchedulers()
            .subscribe{ actionResult ->
                when(actionResult) {
                    is RegisterSecondaryReturnCode.None -> {
                        // None is the only code treated as success here.
                        output.addAssociatedSuccess.accept(UnitAction.instance.invoke()) }
                    is RegisterSecondaryReturnCode.TokenData -> {}
                    is RegisterSecondaryReturnCode.FailureList -> {
                        // Shows the first failure's message, or an empty string when it is null.
                        output.associateError.onNext(
                            (actionResult.results.results[0] as FailureResultsMdModel).message.orEmpty()
                        )
                    }
                    is RegisterSecondaryReturnCode.AccountError -> {}
                }

            }

        // A second subscription to submitAccount, so each submission runs both this pipeline and
        // the one above.
        val associateAccountDisposable = input.submitAccount
            .filter { (coNumber, _) ->
                val validationResult = validate(coNumber, caValidationType.CO)
                // The validation reason is shown as the associate error.
                if(!validationResult.isValid) {
                    output.associateError.onNext(validationResult.reason)
                }
                validationResult.isValid
            }
            .doOnNext { output.associateError.onNext("") }
            .filter { (_,displayName) ->
                val validationResult = validate(displayName, caValidationType.AccountName)
                // A valid number clears the error above, so only a display-name reason can show
                // from here on.
                if(!validationResult.isValid) {
                    output.associateError.onNext(validationResult.reason)
                }
                validationResult.isValid
            }
            .map { accountPair ->  Pair(accountPair, AssociateType.PER_ACCOUNT_NO) }
            .share()
            .doOnNext{ activityIndicator.overlay.accept(true)}
            .flatMap{ (accountPair, type) -> apiService.monitorPreRegSecondaryNew(accountPair.first, type)}
            .doOnNext{ activityIndicator.overlay.accept(false)}
            .doOnNext { actionResult ->
                if (actionResult is PreRegisterSecondaryReturnCode.ListMd) {
                    val currentList= actionResult.results
                    // Stored before the success event reaches subscribers.
                    userInfoService.addContractAccounts(currentList)
                }
            }
            .applySchedulers()
            .subscribe{ actionResult ->
                when(actionResult) {
                    is PreRegisterSecondaryReturnCode.ListMd -> {
                        output.addAssociatedSuccess.accept(UnitAction.instance.invoke())
                    }
                    is PreRegisterSecondaryReturnCode.FailureList -> {
                        // Only FailureList sets an error; AccountError emits nothing.
                        output.associateError.onNext(actionResult.results.errormessage)
                    }
                    is PreRegisterSecondaryReturnCode.AccountError -> {}
                }

            }

        // A resend reloads addresses and, on ListMd, hands them to the service before signalling
        // success.
        input.submitResendAssociated
            .doOnNext{ activityIndicator.overlay.accept(true)}
            .flatMap { apiService.getAddresses() }
            .doOnNext{ activityIndicator.overlay.accept(false)}
            .doOnNext { status ->
                if (status is GetAddressessReturnCode.ListMd) {
                    val secondaryContracts = status.results
                    userInfoService.submitUpdatedContractAccounts(secondaryContracts.asClpIList())
                }
            }
            .applySchedulers()
            .subscribeNext { status ->
                if (status is GetAddressessReturnCode.ListMd) {
                    // Success is signalled only for ListMd; other codes emit nothing.
                    output.resendAssociatedSuccess.accept(UnitAction.instance.invoke())
                }
            }.addTo(disposeBag)

        input.submitDeleteAssociated
            .doOnNext{ activityIndicator.overlay.accept(true)}
            .flatMap { selectedSecondaryAccountId -> apiService.deleteAddress(selectedSecondaryAccountId) }
            .doOnNext{ activityIndicator.overlay.accept(false)}
            .doOnNext { actionResult ->
                if (actionResult is DeleteAddressesReturnCode.ListMd) {
                    // Keeps only success results, taking each one's paired address output.
                    val messages = with(actionResult.results.results){
                        this.filterIsInstance<SuccessResultsMdModel>()
                            .map { message ->
                                (message.address.pairedaddress.output) }

                    }
                    // Stored before the success event reaches subscribers.
                    userInfoService.addContractAccounts(messages.asClpIList())
                }
            }
            .applySchedulers()
            .subscribeNext { actionResult ->
                when(actionResult) {
                    is DeleteAddressesReturnCode.ListMd -> {
                        output.deleteAssociatedSuccess.accept(UnitAction.instance.invoke())
                    }
                    is DeleteAddressesReturnCode.FailureList -> {}
                    is DeleteAddressesReturnCode.AccountError ->{}
                }
            }.addTo(disposeBag)

        // The resend and delete pipelines are added to disposeBag directly through addTo.
        disposeBag.addAll(
            manageAccountDisposable,
            editLabelDisposable,
            inputLabelDisposable,
            addAccountInitDisposable,
            routeDisposable,
            submitLabelDisposable,
            submitAccountDisposable,
            associateAccountDisposable
        )
    }

    /**
     * CO and Other fall through to a non-empty check.
     */
    fun /* out of the build */ validate(inputText: String, type: caValidationType): ValidationResult {
        return when(type) {
            caValidationType.AccountName -> inputText.isValidAccountLabel()
            caValidationType.CA -> inputText.isValidCA(true)
            else -> inputText.isNotEmpty()
        }
    }

/**
 * CO has no rule of its own and uses the non-empty check.
 */
private enum class caValidationType {
    AccountName, CA, CO, Other
}
