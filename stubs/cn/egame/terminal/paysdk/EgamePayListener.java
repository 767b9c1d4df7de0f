// Stand-in for the China Telecom Egame pay SDK's listener, which no registry serves.
package cn.egame.terminal.paysdk;

import java.util.Map;

/**
 * Receives the answer to EgamePay.pay, on the UI thread.
 */
public interface EgamePayListener {

	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int errorCode);

	void payCancel(Map<String, String> params);
}
