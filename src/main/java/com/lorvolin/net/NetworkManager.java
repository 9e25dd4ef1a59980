/*
 * Keeps a two-peer game in step by polling sockets on pooled worker threads, and turns HTTP
 * replies into timeline node triggers. On the host side, startServer's loops push configMessage
 * and assign roles to players. On the client side, connectToHost's loops answer each phase with an
 * acknowledgement and exchange per-player states. configMessage.state is the phase that the config
 * and data loops both read, and configPending asks the config loop to send it. The constructor
 * must set the router and attach the keyed state nodes before any reply reaches onKeyValue.
 */
package com.lorvolin.net;

import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.timeline.TimelineListener;
import com.lorvolin.timeline.TriggerType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a two-socket session: a config channel on CONFIG_PORT and a data channel on DATA_PORT. It
 * acts as host through startServer or as client through connectToHost, and routes HTTP replies
 * into timeline nodes. The worker threads share the fields below without any locking.
 */
public class NetworkManager implements TimelineListener, ResponseCallback {

	/**
	 * Set true in the constructor; it gates every log call made through the library logger.
	 */
	boolean debugLogging;
	/**
	 * Set true by a worker thread once the config connection exists, just before listener.onStart.
	 */
	boolean clientConnected;
	boolean serverStarted;
	
	public boolean isServerStarted() {
		return serverStarted;
	}

	/**
	 * Means configMessage has changed and must go out on the next config-loop pass; volatile so
	 * the worker thread sees writes made by setGameState on other threads.
	 */
	volatile boolean configPending;
	
	// data
	WorldState configState;
	/**
	 * Outgoing per-player snapshot: its players array is filled from index 0, and count says how
	 * many entries are valid.
	 */
	WorldState dataState;
	/**
	 * Shared phase message. Both worker threads of a side read state, and the config thread
	 * overwrites it with whatever arrives.
	 */
	GameInfo configMessage;
	
	private final ExecutorService threadPool;
	HttpClientImpl messageSender;
	
	// Configuration Server Socket
	SocketServer configServer;
	
	// Data Server Socket
	SocketServer dataServer;
	
	// Data Client Socket
	SocketConnection dataClient;

	// Configuration Client Socket
	SocketConnection configClient;

	/**
	 * Passed to every socket, and also used as a buffer length in createStateBuffers.
	 */
	int playerId;
	
	// Players of this session
	b_2<NetworkSession> players;
	
	/**
	 * Maps a message key (17, 20, 26, 27) to its node index in the router; onKeyIndexed fills it
	 * and onKeyValue reads it.
	 */
	Map<Integer, Integer> slotByMessageId;
	/**
	 * The reply comes back asynchronously through onSuccess or onFailure, with this object as the
	 * callback.
	 */
	public void sendAction(String username) {
		this.messageSender.sendUserExistsRequest(username, this);

	}

	public void sendNotice(String username) {
		this.messageSender.sendUserAvailableRequest(username, this);

	}

	public void sendAddressed(String username, String password) {
		this.messageSender.sendCheckPassRequest(username, password, this);

	}
	@Override
	public void onFailure (String msg, int msgType){
		
	}
	
	/**
	 * Turns a reply into a timeline trigger chosen by its type: types 1, 3 and 4 become a boolean
	 * for keys 26, 17 and 20, type 6 passes the raw text to key 27, and type 2 is dropped.
	 * Example: body "1" with MSG_TYPE_3 starts the node for key 17 with true.
	 */
	@Override
	public void onSuccess(String msg, int msgType) {
		Boolean res;
		int key = -1;
		
		switch(msgType){
		
		case NetConfig.MSG_TYPE_1:
			// Only the exact text "1" counts as true; "01" or "true" give false.
			res = msg.equals("1")?true:false;
			key = 26;
			onKeyValue(key, res);
			break;
			
		case NetConfig.MSG_TYPE_2:
			
			break;
			
		case NetConfig.MSG_TYPE_3:
			res = msg.equals("1")?true:false;
			key = 17;
			onKeyValue(key, res);
			break;
			
		case NetConfig.MSG_TYPE_4:
			res = msg.equals("1")?true:false;
			key = 20;
			onKeyValue(key, res);
			break;
			
		case NetConfig.MSG_TYPE_6:
			msg=msg.equals("0")?"0":msg;
			onKeyValue(27, msg);
			break;
		}
		

	}
	
	// Timeline router
	Timeline router;
	
	/**
	 * Set true by either connectToHost or startServer, even before any peer connects.
	 */
	boolean active;

	// Interface
	GameListener listener;
	
	// Host Provider
	Labeled hostProvider;
	
	// Remote host
	String remoteHost;
	
	String lastMessage;

	public boolean isActive() {
		return active;
	}

	/**
	 * setTimeline runs before sendState, because sendState attaches nodes to the router.
	 */
	public NetworkManager(GameListener listener, int playerId, Timeline timeline, Labeled hostAddressProvider) {
		this.listener = listener;
		this.hostProvider=hostAddressProvider;
		this.debugLogging=true;
		this.started = false;
		
		this.playerId=playerId;
		active = false;
		this.configMessage = new GameInfo();
		this.configMessage.state = GameMessageType.WAIT;
		
		setTimeline(timeline);
		this.threadPool = Executors.newCachedThreadPool();
		this.messageSender=new HttpClientImpl();
		
		this.players=new b_2<NetworkSession>();
		this.serverStarted=false;
		try {
			// Uses the provider's label when it is non-null, otherwise this machine's address; if
			// that lookup throws, HOST_ADDRESS keeps its previous value, and remoteHost below
			// copies whichever value results.
			NetConfig.HOST_ADDRESS = (hostAddressProvider.getLabel()!=null)?hostAddressProvider.getLabel():InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
		this.clientConnected = false;
		
		this.configPending = false;
		this.slotByMessageId = new HashMap<Integer, Integer>();
		// Attaches one repeating state node for each key that onSuccess can trigger, each starting
		// at false.
		sendState(17, false);
		sendState(20, false);
		sendState(26, false);
		sendState(27, false);


		this.remoteHost = NetConfig.HOST_ADDRESS;
		
		this.lastMessage = "";
		
	}

	/**
	 * The host calls this with (1, playerId) and the client with (playerId, 1), so the two sides
	 * swap which buffer gets the larger length.
	 */
	void createStateBuffers(int configBuffLength, int dataBuffLength) {
		this.configState = new WorldState(configBuffLength);
		this.dataState = new WorldState(dataBuffLength);
	}

	@Override
	public void setTimeline(Timeline timeline) {
		this.router = timeline;				
	}


	
	/**
	 * Registers msgId against router.size()-1, so it relies on attach adding the new node last.
	 */
	void sendState(int msgId, Object state){
		Node state1 = router.attach(this, msgId, TriggerType.STATE_TRIGGER);
		state1.setValue(state);
		state1.setRepeat(true);
		router.register(msgId, router.size()-1);
	}
	
	
	public void addPlayer(NetworkSession player) {
		this.players.a(player);
	}

	
	/**
	 * Does nothing on a client; on the host, the config loop sends the new phase on its next pass.
	 */
	public void setGameState(GameMessageType waitLoad) {
		if (this.serverStarted) {
			this.configMessage.state = waitLoad;
			this.configPending = true;
		}
	}

	boolean started;
	
	

	@Override
	public void onKeyIndexed(int value, int key) {
		slotByMessageId.put(value, key);
	}

	/**
	 * Unboxing the lookup throws NullPointerException for a key that was never indexed.
	 */
	@Override
	public void onKeyValue(int key, Object state) {
		int index = slotByMessageId.get(key);
		router.nodeAt(index).startWith(state);
	}

	public void sendToTarget(String host, String params) {
		this.messageSender.sendAddRequest(this, host, params);
	}


	//**SOCKET SERVERS BELOW**//

	public boolean isClientConnected() {
		return this.clientConnected;
	}
	
	// Clients ---------------->/\----------------------

	private boolean startedClientNotConnected() {
		// True only when neither a config server nor a config client exists, so connectToHost does
		// nothing after startServer or after an earlier connect.
		return ((this.configServer==null) && (this.configClient==null));
	}

	public void connectToHost(final String connectAddress) {
		this.remoteHost = connectAddress;
		this.active=true;

		if (startedClientNotConnected()) {
			this.configClient = new SocketConnection(com.badlogic.gdx.p.e.TCP,
					connectAddress, NetConfig.CONFIG_PORT, null, this.playerId);
			// Buffers must exist before the data thread below calls sendDataState.
			createStateBuffers(this.playerId,1);
			if(this.debugLogging)h_2.a.a_("NetworkMgr ClientThread ConnectToServer",
					"Client run=" + this.configClient.isConnected());
			this.threadPool.submit(new Runnable() {

				@Override
				public void run() {
					try {
						while (configClient == null) {
							configClient = (SocketConnection) configServer
									.accept(null);
							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));
						} 
						
						// Flags the connection and notifies the listener once, before the read
						// loop starts.
						clientConnected = true;
						listener.onStart();
						
						if(debugLogging)h_2.a.a_("NetworkMgr ClientThread Run",
								"Client Found=" + configClient.isConnected());
						
						// Each pass reads at most one message, turns a start or resume into its
						// acknowledgement, then sends. Example: the host sends GAME_START; this
						// thread copies it, rewrites it to GAME_START_ACK and returns that on the
						// same pass, and the host's data loop then begins assigning roles.
						while (configClient.isConnected()) {
							GameInfo receiveGameInfo = configClient
									.receiveGameInfo();

							if (receiveGameInfo != null) {

								// Overwrites the shared phase, so the data thread sees the new
								// state on its next pass.
								configMessage.copyStateFrom(receiveGameInfo);
								configPending = true;
								
								if (configMessage.state == GameMessageType.GAME_START) {
									configMessage.state = GameMessageType.GAME_START_ACK;
								} else if (configMessage.state == GameMessageType.GAME_RESUME) {
									configMessage.state = GameMessageType.GAME_RESUME_ACK;
								}
								if(debugLogging)h_2.a.a_("NetworkMgr ClientThread Run",
										"Client Config Messsge=" + configMessage.state);
							}
							
							if (configPending) {
								sendConfig();
								configPending = false;
							}
							

							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));
						}

					} catch (InterruptedException e) {
						System.out.println("Child interrupted.");
					}
					System.out.println("Exiting child thread.");
				}
			});

			// The data connection is created right after the config thread is queued, so it does
			// not wait for the config handshake.
			this.dataClient = new SocketConnection(com.badlogic.gdx.p.e.TCP,
					connectAddress, NetConfig.DATA_PORT, null, this.playerId);

			this.threadPool.submit(new Runnable() {
				@Override
				public void run() {
					try {

						while (dataClient == null) {
							dataClient = (SocketConnection) dataServer.accept(null);
							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));
						}

						while (dataClient.isConnected()) {

							WorldState receiveState = dataClient.receiveState();
							if (receiveState != null) {
								
								// Start phase: entries are matched by position, so both sides must
								// keep players in the same order and receiveState.players must
								// hold at least players.size entries. The host marks index 1
								// OPPONENT, so here that player becomes Sender and drives
								// listener.onUpdate, while the host's PLAYER and AI entries become
								// Receiver.
								if (configMessage.state == GameMessageType.GAME_START
										|| configMessage.state == GameMessageType.GAME_START_ACK) {
									for (int i = 0; i < players.size; i++) {
										if (receiveState.players[i].getPlayerId() == players
												.a(i).getPlayerId()) {
											players.a(i).setPlayerState(
													receiveState.players[i]);
											if (receiveState.players[i]
													.getControls() == PlayerType.OPPONENT) {
												players.a(i).setCarState(
														Role.Sender);
												listener.onUpdate(i);
											} else {
												players.a(i).setCarState(
														Role.Receiver);
											}
											players.a(i).setReady(true);
										}

									}
									// Answers with an empty snapshot, which carries no player
									// entries.
									dataState.count = 0;
									sendDataState();
								} else if (configMessage.state == GameMessageType.GAME_RESUME || configMessage.state == GameMessageType.GAME_RESUME_ACK){
									// Resume phase: j packs the states of started Sender players
									// into dataState from slot 0, and k hands incoming entries to
									// Receiver players in order. Example: players [Receiver,
									// started Sender, Receiver] with two incoming entries gives
									// player 0 entry 0, copies player 1 to slot 0 and resets it,
									// and gives player 2 entry 1, so count becomes 1.
									int j = 0;
									int k = 0;
									for (int i = 0; i < players.size; i++) {
										if (players.a(i).getCarState() == Role.Sender) {
											if (players.a(i).isStarted()) {
												dataState.players[j]
														.copyFrom(players.a(i)
																.getPlayerState());
												j++;
												players.a(i).reset();
											}
										} else {
											if (receiveState != null && k < receiveState.count) {
												players.a(i).setPlayerState(
														receiveState.players[k]);
												k++;
											}
										}
									}
									dataState.count = j;
									sendDataState();
								}
							}
							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));
						}
					} catch (InterruptedException e) {
						System.out.println("Child interrupted.");
					}
				}
			});

		}
	}

	// Server ---------------<>------------------------

	public void startServer() {

		// Only the first call builds the servers; later calls just set active again.
		this.active=true;
		if (this.configServer == null) {

			this.configServer = new SocketServer(com.badlogic.gdx.p.e.TCP,
					NetConfig.CONFIG_PORT, null, this.playerId);
			
			this.serverStarted = true;
			createStateBuffers(1, this.playerId);
			this.threadPool.submit(new Runnable() {

				@Override
				public void run() {
					try {
						// Each connection accepted here queues GAME_START, so the first pass of
						// the read loop below sends it to the client.
						while (configClient == null) {
							configClient = (SocketConnection) configServer
									.accept(null);
							configClient.initBuffers(playerId);
							configMessage.state = GameMessageType.GAME_START;
							configPending = true;
							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));
						}

						clientConnected = true;
						listener.onStart();
						
						if(debugLogging)h_2.a.a_("NetworkMgr ServerThread Run",
								"Config Client Found=" + configClient.isConnected());

						// Sends any pending phase first, and reads replies only while the phase is
						// start, resume or pause; once an acknowledgement arrives it replaces the
						// phase, and reading stops until setGameState moves the phase on.
						while (configClient.isConnected()) {

							if (configPending) {
								configPending = false;
								sendConfig();
								if(debugLogging)h_2.a.a_("NetworkMgr ServerThread ",
										"Config Data Sent");
							}

							if ((configMessage.state == GameMessageType.GAME_START) || (configMessage.state == GameMessageType.GAME_RESUME) || (configMessage.state == GameMessageType.GAME_PAUSE)) {

								GameInfo receiveGameInfo = configClient
										.receiveGameInfo();
								if (receiveGameInfo != null) {
									configMessage.copyStateFrom(receiveGameInfo);

									if(debugLogging)h_2.a.a_("NetworkMgr ServerThread ",
											"Config Msg  Recvd"+ configMessage.state);
								}

							}

							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));

						}
					} catch (InterruptedException e) {
						System.out.println("Child interrupted.");
					}
					System.out.println("Exiting child thread.");
				}
			});

			
			this.dataServer = new SocketServer(com.badlogic.gdx.p.e.TCP,
					NetConfig.DATA_PORT, null, this.playerId);

			this.threadPool.submit(new Runnable() {
				@Override
				public void run() {
					try {
						while (dataClient == null) {
							dataClient = (SocketConnection) dataServer.accept(null);
							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));
						}
						// Role assignment repeats on every pass in GAME_START_ACK, but the first
						// merge and send happen only once.
						boolean init = false;
						while (dataClient.isConnected()) {

							if (configMessage.state == GameMessageType.GAME_START_ACK) {
								// Indexing below assumes dataState.players has at least
								// players.size slots.
								dataState.count = players.size;

								for (int i = 0; i < dataState.count; i++) {
									// Roles follow list position: index 0 is the host's PLAYER and
									// is sent, index 1 is the peer's OPPONENT and is received, and
									// every later index is AI and is sent.
									if (i == 0) {
										dataState.players[i].controls = PlayerType.PLAYER;
										players.a(i).setCarState(Role.Sender);
									} else if (i == 1) {
										dataState.players[i].controls = PlayerType.OPPONENT;
										players.a(i).setCarState(Role.Receiver);
									} else {
										dataState.players[i].controls = PlayerType.AI;
										players.a(i).setCarState(Role.Sender);
									}

									dataState.players[i].setPosition(players.a(i)
											.getPosition());
									dataState.players[i].setPlayerId(players.a(i)
											.getPlayerId());
									players.a(i).setReady(true);
									players.a(i).setPlayerState(dataState.players[i]);
								}
								if (!init) {
									applyDataState();
									sendDataState();
									init = true;
								}
							}
							// Same packing as the client's resume step, except that the snapshot
							// is also merged into the local socket state before it is sent.
							if (configMessage.state == GameMessageType.GAME_RESUME_ACK) {
								
								WorldState receiveState = dataClient.receiveState();
								
								int j = 0;
								int k = 0;
								for (int i = 0; i < players.size; i++) {
									if (players.a(i).getCarState() == Role.Sender) {
										if (players.a(i).isStarted()) {
											dataState.players[j].copyFrom(players
													.a(i).getPlayerState());
											j++;
											players.a(i).reset();
										}
									} else {
										if ((receiveState != null)
												&& (k < receiveState.count)) {
											players.a(i).setPlayerState(
													receiveState.players[k]);
											k++;
										}
									}
								}
								dataState.count = j;
								applyDataState();
								sendDataState();
							}
							Thread.sleep((long) (NetConfig.POLL_INTERVAL_MS));
						}
					} catch (InterruptedException e) {
						System.out.println("Child interrupted.");
					}

				}
			});
		}
	}

	@Override
	public void onKeyRemoved(int index) {
	}
	
	/**
	 * Does nothing until the data connection exists; the socket's state is refreshed from
	 * dataState before each send.
	 */
	public void sendDataState() {
		if (dataClient != null) {
			dataClient.updateState(dataState);
			dataClient.sendState();
		}
	}

	/**
	 * Merges dataState into the data socket's own state without sending it.
	 */
	public void applyDataState() {
		if (dataClient != null) {
			dataClient.mergeState(dataState);
		}
	}
	/**
	 * Copies the current configMessage into the config socket and then sends it; does nothing with
	 * no connection.
	 */
	public void sendConfig() {
		if (configClient != null) {

			configClient.updateGameInfo(configMessage);
			configClient.sendGameInfo();

		}
	}

	/**
	 * Only the host, identified by a non-null config server, sends the remove request, and it does
	 * so before closing that server.
	 */
	public void shutdown() {
		if (dataClient != null) {
			dataClient.close();
		}
		if (dataServer != null) {
			dataServer.close();
		}
		if (configClient != null) {
			configClient.close();
		}
		
		if (configServer != null) {
			this.messageSender.sendRemoveRequest(this);
			configServer.close();
		}
	}






}
