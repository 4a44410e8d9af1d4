/*
 * Keeps the recovery flow's state in three LiveData fields: the navigation step, the email request
 * state and the password-change state. submitEmail and submitChange validate input, post LOADING,
 * then attach a one-shot observer to the matching use case before executing it. That observer
 * posts SUCCESS or ERROR, and on success moves the step from 0 to 1 or from 1 to 2. onLogin then
 * posts step 3 with the email and password recorded in those states. init must run before either
 * submit method, because it creates both use cases.
 */
package com.fensanix.agentapp.app.password_recover;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

public class PasswordRecoveryViewModel extends ViewModel {

  MutableLiveData<RecoveryState> stateMutableLiveData = new MutableLiveData<>();
  MutableLiveData<EmailState> emailRequestState = new MutableLiveData<>();
  MutableLiveData<PasswordState> passwordRequestState = new MutableLiveData<>();


  RequestRecoverUserCase requestRecoverUserCase;
  PasswordChangeUseCase passwordChangeUseCase;

  /**
   * Every LiveData gets a value up front, so the getValue() calls in the submit methods and
   * onLogin never return a null holder.
   */
  public PasswordRecoveryViewModel() {
    RecoveryState value = new RecoveryState(0);
    stateMutableLiveData.setValue(value);
    emailRequestState.setValue(new EmailState(RequestState.NONE));
    passwordRequestState.setValue(new PasswordState(RequestState.NONE));
  }

  public void init(FakeInjector injector) {
    // Both use cases are created together, so checking one is enough to skip a repeated init.
    if (requestRecoverUserCase == null) {
      requestRecoverUserCase = new RequestRecoverUserCase(injector);
      passwordChangeUseCase = new PasswordChangeUseCase(injector);
    }
  }

  private void showChangePassword() {
    RecoveryState recoveryState = new RecoveryState(1);
    // postValue delivers the new step on the main thread on a later pass, so this works from any
    // thread.
    stateMutableLiveData.postValue(recoveryState);
  }

  private void showSuccessScreen() {
    RecoveryState recoveryState = new RecoveryState(2);
    stateMutableLiveData.postValue(recoveryState);
  }

  public LiveData<RecoveryState> getNavigationState() {
    return stateMutableLiveData;
  }

  public LiveData<EmailState> getEmailState() {
    return emailRequestState;
  }

  public void submitEmail(String email) {

    final String correctEmail = email.trim().toLowerCase(java.util.Locale.ROOT);

    EmailState emailRequest = null;
    Observer<EmailRequestResponse> observer = null;

    // While a request is in flight, a repeated submit is ignored.
    if (emailRequestState.getValue().getRequestState() == RequestState.LOADING) {
      return;
    }

    if (JivoStringUtils.isValidEmail(correctEmail)) {
      emailRequestState.postValue(new EmailState(RequestState.LOADING));

      observer = new Observer<EmailRequestResponse>() {
        @Override
        public void onChanged(EmailRequestResponse emailRequestResponse) {
          if (emailRequestResponse == null)
            return;

          // Removing itself on the first non-null value makes the observer one-shot; every submit
          // registers a new one.
          requestRecoverUserCase.removeObserver(this);

          if (emailRequestResponse.isSuccess()) {
            Herald.announce(Announcement.RESTORE_CHANGE);
            EmailState emailRequest = new EmailState(RequestState.SUCCESS);
            emailRequest.setEmail(correctEmail);
            emailRequestState.postValue(emailRequest);
            showChangePassword();
          } else {
            int error = EmailRequestResult.TECHNICAL_ERROR;

            // Only the first entry of error_list is checked; a null or empty list, or any other
            // first entry, maps to TECHNICAL_ERROR.
            if (emailRequestResponse.error_list != null &&
                    emailRequestResponse.error_list.size() > 0 &&
                    emailRequestResponse.error_list.get(0).equals("email_not_found")) {
              error = EmailRequestResult.EMAIL_NOT_FOUND;
            }

            EmailState emailState = new EmailState(RequestState.ERROR, new EmailRequestResult(error));
            emailRequestState.postValue(emailState);
          }

          // Resets the use case to null so the response is not replayed; the null check at the top
          // of onChanged ignores that reset.
          requestRecoverUserCase.setValue(null);
        }
      };
    } else {
      // An invalid email never reaches the network; only this ERROR state is posted below.
      emailRequest = new EmailState(RequestState.ERROR, new EmailRequestResult(EmailRequestResult.EMAIL_NOT_VALID));
    }

    // observer is set only on the valid-email path, so it selects between starting the request and
    // posting the validation error.
    if (observer != null) {
      // Subscribing before execute ensures the response posted from the network work has an
      // observer to reach.
      requestRecoverUserCase.observeForever(observer);
      requestRecoverUserCase.execute(correctEmail);
    } else {
      emailRequestState.postValue(emailRequest);
    }
  }

  public LiveData<PasswordState> getPasswordState() {
    return passwordRequestState;
  }

  public void submitChange(String code, String password) {
    if (passwordRequestState.getValue().getRequestState() == RequestState.LOADING) {
      return;
    }

    // Checks run in order: code, empty password, weak password. With both code and password empty,
    // CODE_NOT_FOUND is reported.
    if (JivoStringUtils.isEmpty(code)) {
      passwordRequestState.postValue(new PasswordState(RequestState.ERROR, new PasswordRequestResult(PasswordRequestResult.CODE_NOT_FOUND)));
    } else if (JivoStringUtils.isEmpty(password)) {
      passwordRequestState.postValue(new PasswordState(RequestState.ERROR, new PasswordRequestResult(PasswordRequestResult.PASSWORD_EMPTY)));
    } else if (!JivoStringUtils.isValidPassword(password)) {
      passwordRequestState.postValue(new PasswordState(RequestState.ERROR, new PasswordRequestResult(PasswordRequestResult.PASSWORD_WEAK)));
    } else {
      passwordRequestState.postValue(new PasswordState(RequestState.LOADING));

      passwordChangeUseCase.observeForever(new Observer<PasswordChangeResponse>() {
        @Override
        public void onChanged(PasswordChangeResponse passwordChangeResponse) {
          if (passwordChangeResponse == null)
            return;

          passwordChangeUseCase.removeObserver(this);

          if (passwordChangeResponse.isSuccess()) {
            PasswordState passState = new PasswordState(RequestState.SUCCESS);
            // The password is kept in the success state because onLogin reads it from here.
            passState.setPassword(password);
            passwordRequestState.postValue(passState);
            Herald.announce(Announcement.RESTORE_SUCCESS);
            showSuccessScreen();
          } else {
            boolean isCodeError = passwordChangeResponse.error_list != null &&
                    passwordChangeResponse.error_list.size() > 0 &&
                    "invalid_restore_code".equals(passwordChangeResponse.error_list.get(0));
            passwordRequestState.postValue(new PasswordState(RequestState.ERROR,
                    new PasswordRequestResult(isCodeError ? PasswordRequestResult.CODE_WRONG : PasswordRequestResult.TECHNICAL_ERROR)));
          }
          passwordChangeUseCase.setValue(null);
        }
      });
      // The email comes from the email state: the normalized value stored on the email step's
      // success, or the one seeded by setEmail.
      passwordChangeUseCase.execute(code, password, emailRequestState.getValue().getEmail());
    }
  }

  public void onLogin() {
    RecoveryState recoveryState = new RecoveryState(3);
    recoveryState.setEmail(emailRequestState.getValue().getEmail());
    recoveryState.setPassword(passwordRequestState.getValue().getPassword());
    stateMutableLiveData.postValue(recoveryState);
  }

  /**
   * Uses setValue, so it must run on the main thread. It resets the request to NONE and only
   * carries the email that RequestEmailView copies into an empty input.
   */
  public void setEmail(final String email) {
    EmailState evalue = new EmailState(RequestState.NONE);
    evalue.setEmail(email);
    emailRequestState.setValue(evalue);
  }
}
