/*
 * Stand-in for the content server (cars.json, cars_utils.json, images and mod archives): a small
 * HTTP server on 127.0.0.1 that serves the files below a folder by their URL path, so that
 * http://downloads.example/content/cars.json is the file content/cars.json. The app keeps its URLs:
 * useAsProxy points the JVM's HTTP proxy settings at this server, which OkHttp and Glide follow.
 */
package com.car.crash.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ContentServer {
  private final Path root;
  private final HttpServer server;

  public ContentServer(Path root) throws IOException {
    this.root = root.toAbsolutePath().normalize();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::serve);
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void useAsProxy() {
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(getPort()));
  }

  public void stop() {
    server.stop(0);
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
