#!/bin/bash
# Run before Maven: the Android libraries (whose POMs don't resolve here) into target/classes, resources into target/res.apk.
set -e
cd "$(dirname "$0")"
t=target
for c in androidx.compose.{animation:animation{,-core},foundation:foundation{,-layout},runtime:runtime{,-saveable},ui:ui{,-geometry,-graphics,-text,-unit,-util}}-android:1.7.7:aar \
  androidx.lifecycle:lifecycle-{runtime{,-compose},viewmodel}-android:2.8.3:aar androidx.media3:media3-{common,container,database,datasource,decoder,extractor,exoplayer{,-hls}}:1.8.0:aar \
  androidx.{activity:activity{,-compose}:1.9.3,core:core{,-ktx}:1.13.1,customview:customview-poolingcontainer:1.0.0,emoji2:emoji2:1.3.0,savedstate:savedstate:1.2.1,test:monitor:1.8.0}:aar \
  androidx.{lifecycle:lifecycle-viewmodel-savedstate:2.8.3,arch.core:core-runtime:2.2.0}:aar io.coil-kt:coil{,-base,-compose,-compose-base}:2.7.0:aar \
  com.google.accompanist:accompanist-drawablepainter:0.32.0:aar androidx.{lifecycle:lifecycle-common-jvm:2.8.3,arch.core:core-common:2.2.0}:jar \
  androidx.{annotation:annotation-jvm:1.8.0,collection:collection-jvm:1.4.0}:jar com.squareup.{okhttp3:okhttp:4.12.0,okio:okio-jvm:3.6.0}:jar \
  com.google.guava:{guava:33.3.1-android,failureaccess:1.0.2}:jar org.jetbrains.kotlinx:kotlinx-coroutines-{core-jvm,android}:1.8.1:jar \
  org.jetbrains.kotlin:kotlin-stdlib:2.1.0:jar; do
  IFS=: read g a v p <<< $c
  [ -f $t/deps/$a-$v.$p ] || mvn -B -q dependency:copy -Dartifact=$c -DoutputDirectory=$t/deps
done
for f in $t/deps/*.jar; do unzip -qo $f -d $t/classes; done
for f in $t/deps/*.aar; do
  a=${f%.aar}
  unzip -qo $f -d $a
  unzip -qo $a/classes.jar -d $t/classes
  P+=:$(grep -o 'package="[^"]*' $a/AndroidManifest.xml | cut -c10-)
  [ ! -d $a/res ] || S+=" -S $a/res"
done
rm -rf $t/classes/module-info.class $t/classes/META-INF/versions $t/r
# Debian's aapt rejects <id name=…> and android:lStar.
find $t/deps -path '*/res/values*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e /lStar/d {} +
mkdir -p $t/r/values
# public.xml keeps R.java's ids.
awk -F'[ =;]+' 'BEGIN{print "<resources>"} /class/{t=$6} /0x/{print "<public type=\""t"\" name=\""$5"\" id=\""$6"\"/>"} END{print "</resources>"}' \
  src/main/java/com/cyvaren/tvmobile/R.java > $t/r/values/public.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/r $S -F $t/res.apk -J $t/r \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package r --extra-packages ${P:1}
javac -nowarn -d $t/classes $(find $t/r -name R.java)
