/*
 * Command that, when executed, builds a notifications provider and asks it for the server status.
 */
package com.lanvanex.konect.sdk;

class GetServerStatusCommand extends CommandBase {

	@Override
	protected void onExecute() {
		
		INotificationsFunctionProvider notificationsProvider =  ProviderBuilder.buildPushFunctionProvider();
		notificationsProvider.getServerStatus();

	}

}
