#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path, compiles
# the resources with Debian's aapt (the app's R, the libraries' R classes and the resource package
# that Robolectric reads) and builds the native chart engine's stand-in.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes
mkdir -p "$target/aar-res" "$target/generated-sources/r" "$target/native"

# 1. AARs: classes.jar and libs/*.jar into a fresh target/classes (no class of an earlier build
#    stays behind), res/ kept for aapt
rm -rf "$classes"
mkdir -p "$classes"
extra=()
res_args=()
aar_assets=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-res/$name
  if [ ! -d "$dir" ]; then
    rm -rf "$dir.tmp"
    unzip -q -o "$aar" -d "$dir.tmp"
    mv "$dir.tmp" "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # unzip exits 11 when a jar holds nothing but META-INF
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
    # Kotlin finds a library's top-level functions (rxbinding-kotlin's View.clicks()) through its
    # META-INF/*.kotlin_module; unzip exits 11 when a jar has none
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$classes" || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    extra+=("$pkg")
  fi
  # their assets are merged with the app's, as Android's build does (threetenabp's time zone data)
  [ -d "$dir/assets" ] && aar_assets+=(-A "$dir/assets")
done

# 2. resources: the app's res first, then the libraries' (overlays)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
extra_packages=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" \
  "${assets[@]}" "${aar_assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra_packages" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

# 3. the native chart engine's stand-in
if [ -d "$top/stubs/native" ]; then
  jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
  gcc -shared -fPIC -O1 -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libcmc_android_app.so" "$top"/stubs/native/*.c
fi

# 4. the stand-in trading server's TLS key pair (stubs/server) and a trust store holding only its
#    certificate; the app side trusts it with -Djavax.net.ssl.trustStore=$target/stand-in-trust.p12
#    -Djavax.net.ssl.trustStorePassword=stand-in
if [ ! -f "$target/stand-in.p12" ]; then
  rm -f "$target/stand-in-trust.p12" "$target/stand-in.cer"
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
    -storetype PKCS12 -keystore "$target/stand-in.p12" -storepass stand-in -keypass stand-in
fi
if [ ! -f "$target/stand-in-trust.p12" ]; then
  keytool -exportcert -alias stand-in -keystore "$target/stand-in.p12" -storepass stand-in \
    -file "$target/stand-in.cer"
  keytool -importcert -noprompt -alias stand-in -file "$target/stand-in.cer" \
    -storetype PKCS12 -keystore "$target/stand-in-trust.p12" -storepass stand-in
fi
