#!/usr/bin/env bash
# Run by Maven (generate-sources). Maven puts no AAR on a class path and Debian's aapt links the
# resources, so this fetches androidx.txt's artifacts into target/androidx, unpacks them into
# target/classes (test ones into target/test-classes), links src/main/res with the AARs'
# resources against Debian's framework-res.apk, compiles the libraries' R classes and tells
# Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }

fetch() { # $1: main or test; copies that part of androidx.txt, untransitively, to target/androidx/$1
  local dir=$T/androidx/$1
  [ "$dir" -nt androidx.txt ] && return
  local deps
  deps=$(sed '/^#/d' androidx.txt | if [ "$1" = main ]; then sed '/^\[test\]/,$d'; else sed '1,/^\[test\]/d'; fi |
    while IFS=: read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done)
  mkdir -p "$T/androidx"
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>androidx-$1</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > "$T/androidx/$1.pom"
  rm -rf "$dir"
  mvn -B -q -f "$T/androidx/$1.pom" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory="$dir"
}

unjar() { unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; }

unpack() { # $1: folder of copied artifacts, $2: class folder; lists AAR packages on stdout
  mkdir -p "$2"
  for f in "$1"/*; do
    case "$f" in
      *.jar) unjar "$f" "$2" ;;
      *.aar)
        local x=$1.x/$(basename "$f" .aar)
        rm -rf "$x"; mkdir -p "$x"; unzip -qo "$f" -d "$x"
        [ -f "$x/classes.jar" ] && unjar "$x/classes.jar" "$2"
        for j in "$x"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$2"; done
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 ;;
    esac
  done
}

# Pass 2 of the Dagger build must run again whenever the Kotlin it reads has changed.
rm -rf "$T/generated-sources/dagger" "$T"/classes/com/beltatix/thirdparty123pan/{CloudApp_HiltComponents,Hilt_CloudApp,DaggerCloudApp}*.class

fetch main
fetch test
packages=$(unpack "$T/androidx/main" "$T/classes" | tr '\n' ':')
unpack "$T/androidx/test" "$T/test-classes" >/dev/null

# aapt (v1) wants <item type="id"> for aapt2's <id/>, and API 29's framework has no lStar.
res_args=()
for x in "$T"/androidx/main.x/*/res; do
  [ -n "$(ls -A "$x")" ] || continue
  find "$x" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' \
    -e '/android:lStar/d' -e '/name="lStar"/d' {} +
  res_args+=(-S "$x")
done

gen=$T/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -F "$T/app.ap_" -J "$gen" --extra-packages "${packages%:}"
rm "$gen/com/beltatix/thirdparty123pan/R.java" # the checked-in R.java is the app's
javac -nowarn -d "$T/classes" $(find "$gen" -name R.java)

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.beltatix.thirdparty123pan
PROPS
