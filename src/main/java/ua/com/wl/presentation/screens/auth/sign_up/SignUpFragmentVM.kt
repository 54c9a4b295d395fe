/*
 * A view model for the sign-up screen. It keeps the form fields (city, SMS code, name, email,
 * terms) in LiveData, fills them from UiEvent values collected in onCreate, and loads the city
 * list for the picker. Submission is a chain. cardsStatus checks the phone number's card status
 * and, for ONE_CARD, runs signUp. signUp then launches updateProfile. Each step reports loading,
 * errors and its final SignUpState event through the shared state flow.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import analytics.Analytics
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import config.AppBuildConfig
import data.repository.AuthRepository
import data.repository.ConsumerInteractor
import data.repository.ShopsInteractor
import deeplink.DeepLink
import deeplink.parseDeepLink
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.profileRequest
import requests.cardStatusRequest
import requests.signUpRequest
import ua.com.wl.core.extensions.lifecycle.ViewModelScopes
import ua.com.wl.core.extensions.lifecycle.requireValue
import ua.com.wl.core.extensions.lifecycle.updateValue
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.FirebaseTokenDeliveryWorker
import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum
import ua.com.wl.dlp.data.api.responses.embedded.auth.CardsStatusEnum
import ua.com.wl.presentation.screens.auth.BaseSignFragmentVM
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.InputValidator
import ua.com.wl.utils.NetworkStatusTracker
import ua.com.wl.utils.splitName
import state.DeleteState
import ui.UiEvent
import uistate.StateFlowUtils

class SignUpFragmentVM(
    extras: Bundle,
    application: Application,
    configurator: Configurator,
    private val consumerInteractor: ConsumerInteractor,
    authInteractor: AuthRepository,
    private val shopsInteractor: ShopsInteractor,
    val validator: InputValidator,
    private val analytics: Analytics,
    private val appBuildConfig: AppBuildConfig,
    networkStatusTracker: NetworkStatusTracker
) : BaseSignFragmentVM(extras, application, configurator, authInteractor) {
  /**
   * Mirrors the network tracker's latest status; it is updated from the collector started in init.
   */
  val networkAvailable = MutableLiveData<Boolean>()
  val uiEvents = MutableStateFlow<UiEvent>(UiEvent.Idle)
  /**
   * The builder loads cities only while the LiveData has an active observer. A null result emits
   * an empty list. A failed call emits nothing, because only the success branch emits.
   */
  val cities =
      liveData(context = ViewModelScopes.context(this)) {
        // Only the second argument (page size) is given, the rest use their defaults
        withContext(AppDispatchers.io) { shopsInteractor.getCities(pageSize = 128) }
            .onSuccessSuspend {
              if (it == null) {
                emit(emptyList())
              } else {
                emit(it.items)
              }
            }
      }
  val deepLinkShopId = MutableLiveData<String>()
  val shopId = MutableLiveData<Int?>()
  val cityId = MutableLiveData<Int>()
  val code = MutableLiveData("")
  val firstName = MutableLiveData<String?>()
  val email = MutableLiveData<String?>()
  val termsAccepted = MutableLiveData(false)
  val state = MutableStateFlow<DeleteState>(DeleteState.Idle)
  /**
   * Falls back to ALWAYS_SEND_SMS when the extra is absent. Enum valueOf throws
   * IllegalArgumentException if the string matches no constant name.
   */
  val authWay =
      AuthWayEnum.valueOf(extras.getString("auth_way") ?: AuthWayEnum.ALWAYS_SEND_SMS.value)
  private var uiEventsJob: Job? = null

  init {
    viewModelScope.launch {
      networkStatusTracker.networkStatus.collectLatest { networkAvailable.value = it }
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    uiEventsJob?.cancel()
    uiEventsJob = viewModelScope.launch {
      // uiEvents is a StateFlow, so a new collector first receives the current value, and an event
      // equal to the previous one is not delivered again. Each onCreate call replaces the previous
      // collector.
      uiEvents.collect {
        // Any event type not listed below, such as Idle, is ignored.
        when (it) {
          is SignUpEvent.City -> cityId.updateValue(it.cityId)
          is SignUpEvent.SmsCode -> code.updateValue(it.smsCode)
          is SignUpEvent.Name -> firstName.updateValue(it.name)
          is SignUpEvent.Email -> email.updateValue(it.email)
          is SignUpEvent.TermsAccept -> termsAccepted.updateValue(it.isTermsAccepted)
          else -> {}
        }
      }
    }
  }

  /**
   * Only a link that parses to DeepLink.Shop leads to a request; any other link, or no link,
   * returns early. shopId becomes the fetched shop's id, or null when the response body is null.
   */
  override fun getDeepLinkShopId() {
    viewModelScope.launch {
      val id = (parseDeepLink(deepLinkShopId.value) as? DeepLink.Shop)?.shopId
      if (id == null) return@launch

      withContext(AppDispatchers.io) { shopsInteractor.getShopById(id) }
          .onSuccessSuspend { shopId.value = it?.id }
    }
  }

  /**
   * The same trimmed phone number is sent as both login and phoneNumber. stopLoading runs before
   * the result handlers and hideLoading after them, on success and on error alike.
   */
  suspend fun cardsStatus() {
    StateFlowUtils.startLoading(state)

    withContext(AppDispatchers.io) {
          val request = cardStatusRequest {
            login = this@SignUpFragmentVM.phoneNumber.requireValue().trim()
            phoneNumber = this@SignUpFragmentVM.phoneNumber.requireValue().trim()
          }
          authInteractor.confirmEmail(request)
        }
        .onComplete { StateFlowUtils.stopLoading(state) }
        .onSuccess {
          // signUp runs in a separate coroutine, so cardsStatus returns without waiting for it.
          // Any other status, including a null response, sends Submitted instead.
          if (it?.status == CardsStatusEnum.ONE_CARD) viewModelScope.launch { signUp() }
          else StateFlowUtils.sendEvent(state, SignUpState.Submitted.INSTANCE)
        }
        .onError { StateFlowUtils.showError(state, it) }
        .onComplete { StateFlowUtils.hideLoading(state) }
  }

  /**
   * Unlike cardsStatus, this method never calls stopLoading. That happens only when updateProfile
   * completes, so a failed sign-up leaves only hideLoading to run.
   */
  suspend fun signUp() {
    StateFlowUtils.startLoading(state)

    withContext(AppDispatchers.io) {
          val request = signUpRequest {
            cityId = this@SignUpFragmentVM.cityId.requireValue()
            smsCode = this@SignUpFragmentVM.code.requireValue().trim()
            phoneNumber = this@SignUpFragmentVM.phoneNumber.requireValue().trim()
          }
          authInteractor.signUp(request, appBuildConfig.appId)
        }
        .onSuccess {
          // On success the analytics event is logged, token delivery is enqueued, and the profile
          // update starts in its own coroutine, so this call does not wait for it.
          analytics.signUp()
          FirebaseTokenDeliveryWorker.enqueue(appContext)
          viewModelScope.launch { updateProfile() }
        }
        .onError { StateFlowUtils.showError(state, it) }
        .onComplete { StateFlowUtils.hideLoading(state) }
  }

  suspend fun updateProfile() {
    withContext(AppDispatchers.io) {
          val fullName = firstName.value
          // splitName is called on a nullable value, so it also receives null when no name was
          // entered.
          val names = fullName?.trim().splitName()
          // The email is sent only when the DLP_AUTH_SHOW_EMAIL_FIELD flag is true (the default is
          // false); otherwise the request carries null.
          val email =
              if (configurator.getBoolean("DLP_AUTH_SHOW_EMAIL_FIELD", false)) {
                this@SignUpFragmentVM.email.value?.trim()
              } else {
                null
              }

          val requestName = profileRequest {
            firstName { names.firstName }
            lastName { names.familyName }
            middleName { names.patronymic }
            this.email { email }
          }
          // A successful profile update ends the flow with the Cancelled event; errors go to
          // showError.
          consumerInteractor.updateProfile(requestName)
        }
        .onComplete { StateFlowUtils.stopLoading(state) }
        .onSuccess { StateFlowUtils.sendEvent(state, SignUpState.Cancelled.INSTANCE) }
        .onError { StateFlowUtils.showError(state, it) }
        .onComplete { StateFlowUtils.hideLoading(state) }
  }
}
