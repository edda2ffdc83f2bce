// Stand-in for the vendor 3DS SDK: written from its callers in this library.
package com.netcetera.threeds.sdk.api.transaction.challenge;

import com.netcetera.threeds.sdk.api.transaction.challenge.events.CompletionEvent;
import com.netcetera.threeds.sdk.api.transaction.challenge.events.ProtocolErrorEvent;
import com.netcetera.threeds.sdk.api.transaction.challenge.events.RuntimeErrorEvent;

public interface ChallengeStatusReceiver {
  void completed(CompletionEvent completionEvent);

  void cancelled();

  void timedout();

  void protocolError(ProtocolErrorEvent protocolErrorEvent);

  void runtimeError(RuntimeErrorEvent runtimeErrorEvent);
}
