// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.transaction;

import android.app.Activity;
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeParameters;
import com.netcetera.threeds.sdk.api.transaction.challenge.ChallengeStatusReceiver;
import com.netcetera.threeds.sdk.api.ui.ProgressView;

public interface Transaction {
  AuthenticationRequestParameters getAuthenticationRequestParameters();

  ProgressView getProgressView(Activity activity);

  void doChallenge(Activity activity, ChallengeParameters challengeParameters,
      ChallengeStatusReceiver challengeStatusReceiver, int timeOut);

  void close();
}
