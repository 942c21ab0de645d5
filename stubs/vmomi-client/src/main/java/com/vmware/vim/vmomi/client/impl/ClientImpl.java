/* Stand-in for the VMOMI client runtime: the stub proxies and their HTTPS transport. */
package com.vmware.vim.vmomi.client.impl;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.MethodFault;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.versionId;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.client.Client;
import com.vmware.vim.vmomi.client.exception.SslException;
import com.vmware.vim.vmomi.client.http.HttpClientConfiguration;
import com.vmware.vim.vmomi.client.http.HttpConfiguration;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.RequestContext;
import com.vmware.vim.vmomi.core.Stub;
import com.vmware.vim.vmomi.core.exception.CertificateValidationException;
import com.vmware.vim.vmomi.core.impl.RequestContextImpl;
import com.vmware.vim.vmomi.core.security.SignInfo;
import com.vmware.vim.vmomi.core.types.VmodlContext;
import com.vmware.vim.vmomi.core.types.VmodlTypeMap;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.util.Base64;
import java.util.List;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each call is one POST of a "call" element (operation, target object, arguments) answered by a
 * "result" or a "fault" element. A property read without a wire name goes as "get:property".
 * Calls from a stub with sign info carry the holder-of-key token and a signature of the call by
 * the token's key. A session cookie set by the server goes with the later calls of the client.
 */
public class ClientImpl implements Client {
   private final URI uri;
   private final String soapAction;
   private final VmodlTypeMap types;
   private final HttpConfiguration http;
   private final SSLContext ssl;
   private final XmlCodec codec;
   /** The session cookie that the server set, sent back with every later call of this client. */
   private volatile String cookie;

   public ClientImpl(URI uri, Class<? extends Annotation> version, VmodlContext context,
         HttpClientConfiguration config) {
      this.uri = uri;
      service s = version.getAnnotation(service.class);
      versionId v = version.getAnnotation(versionId.class);
      this.soapAction = s == null || v == null ? "" : "urn:" + s.namespace() + "/" + v.value();
      this.types = context.getVmodlTypeMap();
      this.http = config.getHttpConfiguration();
      this.ssl = "https".equalsIgnoreCase(uri.getScheme())
            ? config.getHttpConfigurationCompiler().compile(http) : null;
      this.codec = new XmlCodec(types);
   }

   @Override
   public <T> T createStub(Class<T> type, ManagedObjectReference ref) {
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type, Stub.class},
            new Handler(type, ref)));
   }

   /**
    * Nothing is released here, unlike the real client, whose shutdown closes its HTTP connections
    * and threads.
    */
   @Override
   public void shutdown() {
   }

   private final class Handler implements InvocationHandler {
      private final Class<?> type;
      private final ManagedObjectReference ref;
      private RequestContext context;

      Handler(Class<?> type, ManagedObjectReference ref) {
         this.type = type;
         this.ref = ref;
      }

      @Override
      public Object invoke(Object proxy, Method m, Object[] args) {
         switch (m.getName()) {
            case "toString":
               return type.getSimpleName() + " " + ref + " at " + uri;
            case "hashCode":
               return ref.hashCode();
            case "equals":
               return proxy == args[0];
            case "_getRequestContext":
               return context;
            case "_setRequestContext":
               context = (RequestContext) args[0];
               return null;
            default:
         }
         Class<?>[] params = m.getParameterTypes();
         // A call that takes a Future runs synchronously in this stub: the future is filled or
         // failed before invoke returns, whereas the real client completes it later from its
         // executor.
         boolean async = params.length > 0 && Future.class.isAssignableFrom(params[params.length - 1]);
         int count = async ? params.length - 1 : params.length;
         Type result = async
               ? ((ParameterizedType) m.getGenericParameterTypes()[count]).getActualTypeArguments()[0]
               : m.getReturnType();
         try {
            Object value = call(m, args, count, result instanceof Class ? (Class<?>) result : Object.class);
            if (!async) {
               return value;
            }
            @SuppressWarnings("unchecked")
            Future<Object> future = (Future<Object>) args[count];
            future.set(value);
         } catch (RuntimeException e) {
            if (!async) {
               throw e;
            }
            ((Future<?>) args[count]).setException(e);
         }
         return null;
      }

      private Object call(Method m, Object[] args, int count, Class<?> resultType) {
         wsdlName w = m.getAnnotation(wsdlName.class);
         name n = m.getAnnotation(name.class);
         String op = w != null ? w.value() : "get:" + (n != null ? n.value() : m.getName());
         try {
            // The request is this stub's own "call" element rather than the SOAP envelope that the
            // real client marshals from the VMODL types.
            Document doc = newBuilder().newDocument();
            Element call = doc.createElement("call");
            doc.appendChild(call);
            call.setAttribute("op", op);
            call.setAttribute("type", ref.getType());
            call.setAttribute("id", ref.getValue());
            for (int i = 0; i < count; i++) {
               if (args[i] != null) {
                  name pn = m.getParameters()[i].getAnnotation(name.class);
                  call.appendChild(codec.encode(doc, pn != null ? pn.value() : "arg" + i, args[i]));
               }
            }
            SignInfo sign = RequestContextImpl.getSignInfo(context);
            if (sign != null) {
               String token = sign.getToken().toXml();
               Signature signature = Signature.getInstance("SHA256withRSA");
               signature.initSign(sign.getPrivateKey());
               signature.update((op + "\n" + ref.getValue() + "\n" + token).getBytes(StandardCharsets.UTF_8));
               call.setAttribute("token", token);
               call.setAttribute("signature", Base64.getEncoder().encodeToString(signature.sign()));
            }
            return read(post(doc), resultType);
         } catch (SSLException e) {
            Throwable c = e;
            while (c != null && !(c instanceof CertificateValidationException)) {
               c = c.getCause();
            }
            throw new SslException(e.getMessage(), c != null ? c : e);
         } catch (IOException e) {
            throw new UncheckedIOException(e.getMessage() + " (" + uri + ")", e);
         } catch (GeneralSecurityException | javax.xml.transform.TransformerException
               | javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IllegalStateException(e);
         }
      }

      private Document post(Document request) throws IOException, GeneralSecurityException,
            javax.xml.transform.TransformerException, javax.xml.parsers.ParserConfigurationException,
            org.xml.sax.SAXException {
         // Only HTTPS endpoints work here, since the connection is always cast to
         // HttpsURLConnection and the SSL context exists only for https URIs; the real client also
         // speaks plain HTTP.
         HttpsURLConnection con = (HttpsURLConnection) uri.toURL().openConnection();
         con.setSSLSocketFactory(ssl.getSocketFactory());
         // Trust comes from the trust store or the thumbprint verifier, not from the host name.
         con.setHostnameVerifier((host, session) -> true);
         con.setConnectTimeout(http.getConnectTimeoutMs());
         con.setReadTimeout(http.getTimeoutMs());
         con.setRequestMethod("POST");
         con.setDoOutput(true);
         con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
         con.setRequestProperty("SOAPAction", soapAction);
         if (cookie != null) {
            con.setRequestProperty("Cookie", cookie);
         }
         try (OutputStream out = con.getOutputStream()) {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(request), new StreamResult(out));
         }
         int code = con.getResponseCode();
         String setCookie = con.getHeaderField("Set-Cookie");
         if (setCookie != null) {
            cookie = setCookie.split(";", 2)[0];
         }
         try (InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream()) {
            if (in == null) {
               throw new IOException("HTTP " + code);
            }
            return newBuilder().parse(in);
         }
      }

      private Object read(Document response, Class<?> resultType) {
         Element root = response.getDocumentElement();
         List<Element> values = XmlCodec.children(root);
         if (!"fault".equals(root.getTagName())) {
            return values.isEmpty() ? null : codec.decode(values.get(0), resultType);
         }
         MethodFault fault;
         try {
            fault = (MethodFault) codec.decode(values.get(0), MethodFault.class);
         } catch (RuntimeException unknownFault) {
            fault = new MethodFault();
         }
         if (fault.getMessage() == null) {
            fault.setMessage(root.getAttribute("msg"));
         }
         throw fault;
      }
   }

   static javax.xml.parsers.DocumentBuilder newBuilder() throws javax.xml.parsers.ParserConfigurationException {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return f.newDocumentBuilder();
   }
}
