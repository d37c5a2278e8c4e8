/*
 * Answers sidecar commands by reporting a playback position; only "mediaTime" is handled, and
 * every other command gets null. The player driven by Playback wins, and the PlayerFactory's
 * autostart player for this Xlet's context is the fallback.
 */
package portal;

import com.bydeluxe.bluray.sidecar.client.BasicSidecarClient;
import com.bydeluxe.bluray.sidecar.client.SimpleSidecarPlugin;

import javax.media.Player;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

/**
 * The portal's sidecar plugin. It answers "mediaTime" with the media time in milliseconds of the
 * player being driven, or else of the player presenting the Xlet's service; "-1" when there is none.
 */
public class PortalSidecarPlugin extends SimpleSidecarPlugin {
	private PlayerFactory players;

	public PortalSidecarPlugin(Xlet xlet, XletContext context, BasicSidecarClient client, PlayerFactory players, String language) {
		super(xlet, context, client, language);
		this.players = players;
	}

	protected String handleCommand(String command) {
		if (!"mediaTime".equals(command)) {
			return null;
		}
		Player player = Playback.getActive();
		try {
			if (player == null) {
				player = players.getAutostartPlayer(getContext());
			}
		} catch (Exception e) {
			// The failure is logged and player stays null, so the reply becomes "-1".
			Logger.log("sidecar: no player", e, 3);
		}
		// Dividing nanoseconds by 1,000,000 gives milliseconds, e.g. 2,500,000,000 ns answers
		// "2500".
		return player == null ? "-1" : String.valueOf(player.getMediaNanoseconds() / 1000000L);
	}
}
