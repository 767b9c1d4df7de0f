// Stand-in for the China Telecom Egame pay SDK's exit listener, which no registry serves.
package cn.egame.terminal.paysdk;

/**
 * Receives the choice made in EgamePay.exit's dialog.
 */
public interface EgameExitListener {

	void exit();

	void cancel();
}
