// Stand-in for the games service's (Google Play services) Api: names a service a client connects to.
package com.google.android.gms.common.api;

public final class Api {
}
