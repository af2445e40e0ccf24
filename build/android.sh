#!/usr/bin/env bash
# Called by the pom before compiling: unpacks the AARs onto the class path, makes R and the
# resources apk with aapt, builds the native stand-in and writes Robolectric's test config.
# Arguments: the framework-res.apk to link against and the JDK's home (for the JNI headers).
set -euo pipefail
cd "$(dirname "$0")/.."
fw=$1
jdk=$2
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/native $t/test-classes/com/android/tools
res=(-S src/main/res -S stubs/res)
pkgs=(com.zhihu.matisse)
for kind in main test; do
  for aar in $t/aars/$kind/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    out=$t/classes
    [ $kind = test ] && out=$t/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -qo "$jar" -d $out
    done
    [ $kind = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml | head -1)")
    # AndroidX res beside the support library's defines its attributes twice: only its R is made
    case $(basename "$aar") in androidx.*) continue ;; esac
    [ -d "$dir"/res ] && res+=(-S "$dir"/res)
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$fw" -J $t/generated-sources/r -F $t/resources.ap_
gcc -shared -fPIC -O2 -I"$jdk"/include -I"$jdk"/include/linux stubs/native/gojni.c -o $t/native/libgojni.so
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.elnenia.assistant\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
