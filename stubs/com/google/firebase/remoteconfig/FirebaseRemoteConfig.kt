// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: the code only checks that the class can be loaded.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor()
