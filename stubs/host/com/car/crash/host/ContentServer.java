/*
 * Stand-in for the content server (cars.json, cars_utils.json, images and mod archives): a small
 * HTTPS server on 127.0.0.1 that serves the files below a folder by their URL path, so that
 * https://downloads.example/content/cars.json is the file content/cars.json. Its certificate, made
 * at start, names downloads.example and is added to the JVM's trusted certificates. The app keeps
 * its URLs: useAsProxy points the JVM's HTTPS proxy settings at a tunnel that answers CONNECT and
 * passes the bytes on to the server, which OkHttp and Glide follow.
 */
package com.car.crash.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class ContentServer {
  private final Path root;
  private final HttpsServer server;
  private final ServerSocket tunnel;

  public ContentServer(Path root) throws IOException {
    this.root = root.toAbsolutePath().normalize();
    HeldCertificate certificate = new HeldCertificate.Builder()
        .addSubjectAlternativeName("downloads.example").build();
    trust(certificate);
    server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(
        new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext()));
    server.createContext("/", this::serve);
    server.start();
    tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    startDaemon(this::acceptTunnels);
  }

  public void useAsProxy() {
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
  }

  /** Writes a trust store that holds this server's certificate, the only one the app reaches. */
  private static void trust(HeldCertificate certificate) throws IOException {
    try {
      KeyStore store = KeyStore.getInstance("PKCS12");
      store.load(null, null);
      store.setCertificateEntry("content-server", certificate.certificate());
      Path file = Files.createTempFile("content-server", ".p12");
      file.toFile().deleteOnExit();
      try (OutputStream out = Files.newOutputStream(file)) {
        store.store(out, "content".toCharArray());
      }
      System.setProperty("javax.net.ssl.trustStore", file.toString());
      System.setProperty("javax.net.ssl.trustStorePassword", "content");
      System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
  }

  private void acceptTunnels() {
    while (true) {
      try {
        Socket client = tunnel.accept();
        startDaemon(() -> connect(client));
      } catch (IOException e) {
        return;
      }
    }
  }

  /** Reads the CONNECT request up to its blank line, answers it, and joins the two sockets. */
  private void connect(Socket client) {
    try (Socket c = client; Socket target = new Socket(InetAddress.getLoopbackAddress(),
        server.getAddress().getPort())) {
      InputStream in = c.getInputStream();
      int last = 0;
      while (last != 0x0d0a0d0a) {
        int b = in.read();
        if (b == -1) {
          return;
        }
        last = (last << 8) | b;
      }
      c.getOutputStream().write(
          "HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
      startDaemon(() -> pipe(target, c));
      pipe(c, target);
    } catch (IOException ignored) {
      // The client or the server closed the connection.
    }
  }

  private static void pipe(Socket from, Socket to) {
    try {
      from.getInputStream().transferTo(to.getOutputStream());
      to.shutdownOutput();
    } catch (IOException ignored) {
      // The other direction closed both sockets.
    }
  }

  private static void startDaemon(Runnable task) {
    Thread thread = new Thread(task, "content-server");
    thread.setDaemon(true);
    thread.start();
  }

  private void serve(HttpExchange exchange) throws IOException {
    Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
    if (!file.startsWith(root) || !Files.isRegularFile(file)) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
    exchange.sendResponseHeaders(200, Files.size(file));
    try (OutputStream body = exchange.getResponseBody()) {
      Files.copy(file, body);
    }
  }

  private static String contentType(String name) {
    if (name.endsWith(".json")) {
      return "application/json";
    } else if (name.endsWith(".png")) {
      return "image/png";
    } else if (name.endsWith(".gif")) {
      return "image/gif";
    } else if (name.endsWith(".zip")) {
      return "application/zip";
    }
    return "application/octet-stream";
  }
}
