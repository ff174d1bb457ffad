// Stand-in for AppMetrica's AppStandbyBucketConverter, which StandbyBucketProvider takes and does not call.
package com.yandex.metrica.impl.ob

class AppStandbyBucketConverter
