#!/usr/bin/env bash
# Android steps of the Maven build (called by pom.xml in generate-sources):
# 1. copies src/main/java into target/src less the files the pom keeps out of the build;
# 2. unzips the AARs' classes (classes.jar, libs/*.jar) into target/classes (test-only AARs into
#    target/test-classes), since Maven puts no AAR on a class path;
# 3. runs Debian's aapt once over src/main/res and the libraries' res: the app's R, target/R.txt
#    and the resources APK Robolectric reads; each library's R is written from its own R.txt with
#    the app's ids;
# 4. writes the test config that points Robolectric at the manifest and the resources APK.
# Usage: android.sh <base dir> <space-separated excluded source paths>
set -euo pipefail
cd "$1"
excluded="$2"
T=target
GEN=$T/generated-sources/r
rm -rf $T/src $T/aar $GEN
mkdir -p $T/src $T/aar $GEN $T/classes $T/test-classes/com/android/tools

cp -r src/main/java/. $T/src/
for f in $excluded; do rm -rf "$T/src/$f"; done

res_args=(-S src/main/res)
for aar in $T/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -qo "$aar" -d "$dir"
    out=$T/test-classes
    [ -e "$T/aars/main/$name.aar" ] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$out" = $T/classes ] && [ -d "$dir/res" ]; then
        # aapt v1 rejects three aapt2-era forms; each gets its older spelling
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' \
            -e 's/<attr format="[^"]*" name="\(android:[^"]*\)"/<attr name="\1"/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res_args+=(-S "$dir/res")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" --output-text-symbols $T -J $GEN -F $T/resources.ap_

# Library R classes: the entries of each library's R.txt, with the values of the app's R.txt
for rtxt in $T/aar/*/R.txt; do
    dir=$(dirname "$rtxt")
    [ -s "$rtxt" ] && [ -e "$T/aars/main/$(basename "$dir").aar" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -e "$GEN/${pkg//.//}/R.java" ] && continue
    mkdir -p "$GEN/${pkg//.//}"
    awk -v pkg="$pkg" '
        NR == FNR { key = $2 " " $3; $1 = $1; app[key] = $0; next }
        { key = $2 " " $3; if (key in app) { split(app[key], f, " "); types[$2] = 1; line[$2] = line[$2] "        public static " f[1] " " f[3] " = " substr(app[key], length(f[1] f[2] f[3]) + 4) ";\n" } }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (t in types) print "    public static final class " t " {\n" line[t] "    }"
            print "}"
        }' $T/R.txt "$rtxt" > "$GEN/${pkg//.//}/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.selvavo.gamingcenter
EOF
