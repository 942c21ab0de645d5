/*
 * Runs one SOAP call over HTTP POST and records its outcome. The request body is marshalled into
 * memory, optionally gzip-compressed, and sent with a Content-Type header and a SOAPAction header
 * built from the request version. The HTTP reply is checked for status 526, gzip-decoded if its
 * Content-Encoding header says gzip, and handed to the Response. Around the call, an optional
 * InvocationInterceptor is notified at the start and end, and when TracingFeature.ON is set an
 * OpenTracing span is opened in the constructor, tagged during the exchange and finished in
 * completeInvocation. State is shared through the Response's invocation context (method, request
 * context, socket addresses) and through the client SSL token cached in the compiled
 * configuration.
 */
package com.vmware.vim.vmomi.client.http.impl;

import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.vmomi.client.common.Exchange;
import com.vmware.vim.vmomi.client.common.Request;
import com.vmware.vim.vmomi.client.common.Response;
import com.vmware.vim.vmomi.client.common.impl.ResponseImpl;
import com.vmware.vim.vmomi.client.exception.ClientHaltException;
import com.vmware.vim.vmomi.client.exception.InvalidSslCertificateException;
import com.vmware.vim.vmomi.client.ext.InvocationContext;
import com.vmware.vim.vmomi.client.ext.InvocationInterceptor;
import com.vmware.vim.vmomi.client.http.CompiledHttpConfiguration;
import com.vmware.vim.vmomi.core.RequestContext;
import com.vmware.vim.vmomi.core.exception.MarshallException;
import com.vmware.vim.vmomi.core.tracing.GlobalTracer;
import com.vmware.vim.vmomi.core.tracing.TracingFeature;
import com.vmware.vim.vmomi.core.types.ManagedMethod;

import io.opentracing.Span;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tags;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Collections;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.Header;
import org.apache.http.HttpInetConnection;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpCoreContext;
import org.apache.http.util.EntityUtils;

/**
 * TracingScopedRunnable receives the span through getTracingSpan at the end of this class, so the
 * span is set once in the constructor and never replaced.
 */
public abstract class HttpExchangeBase extends TracingScopedRunnable implements Exchange, Runnable {
    private static final Log LOG = LogFactory.getLog(HttpExchangeBase.class);

    private static final String WORKFLOW_SPAN_TAG = "workflow";
    private static final String OPID_SPAN_TAG = "opId";

    /**
     * Sent on every POST, whether or not the body is compressed.
     */
    protected static final Header CONTENT_TYPE = new BasicHeader("Content-Type",
                                                                 "text/xml; charset=utf-8");
    /**
     * Added to a request only when compression is enabled, alongside CONTENT_ENCODING, which
     * matches the gzip wrapping done in RequestEntity.
     */
    protected static final Header ACCEPT_ENCODING = new BasicHeader("Accept-Encoding", "gzip");
    protected static final Header CONTENT_ENCODING = new BasicHeader("Content-Encoding", "gzip");

    // SOAPAction: "urn:{namespace}/{versionId}"
    protected static final String REQUEST_VERSION_ID_TEMPLATE = "urn:%1$s/%2$s";

    private final Request _request;
    private final Response _response;
    private final CompiledHttpConfiguration _compiledConfig;
    private final URI _endpoint;
    private final boolean _enableCompression;
    private final InvocationInterceptor _invocationInterceptor;
    private final ApacheClientRequestConfigurationMerger _configMerger;
    /**
     * Holds an io.opentracing Span when TracingFeature.ON was set at construction, otherwise null;
     * each private cast to Span in this class runs behind the same flag check.
     */
    private final Object _tracingSpan;

    /**
     * io and sync are used only as span tags. startTrace runs last because it reads _response,
     * through getInvocationContext, and _endpoint, so both must already be assigned.
     */
    protected HttpExchangeBase(Request request,
                               Response response,
                               CompiledHttpConfiguration compiledHttpConfig,
                               ApacheClientRequestConfigurationMerger configMerger,
                               URI endpoint,
                               boolean enableCompression,
                               InvocationInterceptor invocationInterceptor,
                               String io,
                               boolean sync) {
        this._request = request;
        this._response = response;
        this._compiledConfig = compiledHttpConfig;
        this._configMerger = configMerger;
        this._endpoint = endpoint;
        this._enableCompression = enableCompression;
        this._invocationInterceptor = invocationInterceptor;
        if (TracingFeature.ON) {
           this._tracingSpan = startTrace(io, sync);
        } else {
            this._tracingSpan = null;
        }
    }

    @Override
    public Request getRequest() {
        return this._request;
    }

    @Override
    public Response getResponse() {
        return this._response;
    }

    /**
     * A ClientHaltException from the interceptor is rethrown so the caller can abort the call; any
     * other exception is only logged at warn level and the exchange goes on.
     */
    protected void beginInvocation() {
        if (this._invocationInterceptor != null) {
            try {
                this._invocationInterceptor.beginInvocation(getInvocationContext());
            } catch (Exception e) {
                // CHECKSTYLE:OFF
                if (e instanceof ClientHaltException) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("ClientHaltException on InvocationInterceptor.beginInvocation(...), aborting execution", e);
                    }
                    throw (ClientHaltException) e;
                }
                // CHECKSTYLE:ON
                if (LOG.isWarnEnabled()) {
                    LOG.warn("Exception on InvocationInterceptor.beginInvocation(...)", e);
                }
            }
        }
    }

    /**
     * An interceptor failure is logged and swallowed so the span below is still finished; after
     * this call the span accepts no further tags.
     */
    protected void completeInvocation(boolean success) {
        if (this._invocationInterceptor != null) {
            try {
                this._invocationInterceptor.completeInvocation(getInvocationContext(), success);
            } catch (Exception e) {
                if (LOG.isWarnEnabled()) {
                    LOG.warn("Exception on InvocationInterceptor.completeInvocation(...)", e);
                }
            }
        }
        if(TracingFeature.ON) {
            finishTrace();
        }
    }

    /**
     * Span name is the method's fully qualified VMODL name, or its plain name when that is null.
     * Because the workflow value is set as baggage, it travels with the span context into injected
     * HTTP headers and child spans.
     */
    private Object startTrace(String io, boolean sync) {
        // Begin Tracing
        ManagedMethod method = getInvocationContext().getMethod();
        Tracer tracer = GlobalTracer.get();
        String spanName = method.getFullyQualifiedVmodlName() == null ? method.getName()
                : method.getFullyQualifiedVmodlName();
        Span span = tracer.buildSpan(spanName)
                .withTag(Tags.COMPONENT.getKey(), "vlsi-client")
                .withTag(Tags.SPAN_KIND.getKey(), "client")
                .withTag("thread", Thread.currentThread().getName())
                .withTag(Tags.HTTP_METHOD.getKey(), HttpPost.METHOD_NAME)
                .withTag(Tags.HTTP_URL.getKey(), this._endpoint.toString())
                .withTag("io", io)
                .withTag("sync", sync)
                .start();
        // An existing workflow baggage value on the new span is kept; only when none exists is the
        // method's qualified name used, and if that is also null no workflow tag is set.
        String workflowCurrentVal = span.getBaggageItem(WORKFLOW_SPAN_TAG);
        String workflowVal = (workflowCurrentVal == null) ? method.getFullyQualifiedVmodlName() : workflowCurrentVal;
        if(workflowVal != null) {
            span.setBaggageItem(WORKFLOW_SPAN_TAG, workflowVal);
            span.setTag(WORKFLOW_SPAN_TAG, workflowVal);
        }
        // The opId tag comes from the "operationID" entry of the stub's request context, if one is
        // present.
        RequestContext context = getInvocationContext().getStubRequestContext();
        if (context != null) {
           Object opId = context.get("operationID");
           if (opId != null) {
              span.setTag(OPID_SPAN_TAG, opId.toString());
           }
        }
        return span;
    }

    /**
     * The local and peer addresses are only available if extractInetAddresses stored them in the
     * invocation context earlier; otherwise those tags are left out.
     */
    protected void finishTrace() {
        Span span = (Span) _tracingSpan;
        InvocationContext ic = getInvocationContext();
        InetSocketAddress localAddress = ic.getLocalAddress();
        if (localAddress != null) {
           span.setTag("local.hostname", localAddress.getHostString()).setTag("local.port",
                 localAddress.getPort());
        }
        InetSocketAddress remoteAddress = ic.getRemoteAddress();
        if (remoteAddress != null) {
           span.setTag(Tags.PEER_HOSTNAME.getKey(), remoteAddress.getHostString()).setTag(
                 Tags.PEER_PORT.getKey(), remoteAddress.getPort());
        }
        span.finish();
    }

    /**
     * The body is marshalled here, not when the request is sent, so MarshallException and write
     * errors surface from this method.
     */
    protected HttpPost prepareRequest() throws IOException, MarshallException {
        HttpPost post = new HttpPost(this._endpoint);
        post.setHeader(HttpExchangeBase.CONTENT_TYPE);

        if (this._enableCompression) {
            post.setHeader(HttpExchangeBase.CONTENT_ENCODING);
            post.setHeader(HttpExchangeBase.ACCEPT_ENCODING);
        }

        // An empty or null version id gives an empty SOAPAction; otherwise, for namespace "ns" and
        // id "v1", the header is "urn:ns/v1".
        String versionId = this._request.getVersion().getVersionId();
        post.setHeader(
                "SOAPAction",
                (versionId == null || versionId.length() <= 0)
                        ? ""
                        : String.format(HttpExchangeBase.REQUEST_VERSION_ID_TEMPLATE,
                                        this._request.getVersion().getNamespace(),
                                        versionId));
        post.setEntity(new RequestEntity());
        if (TracingFeature.ON)  {
            this.putTracingInHttpHeaders(post);
        }

        return post;
    }

    /**
     * Writes the span context into the POST's headers through an adapter, so the server can attach
     * its work to this client span.
     */
    private void putTracingInHttpHeaders(HttpPost post) {
        Span span = (Span) _tracingSpan;
        GlobalTracer.get().inject(span.context(), Format.Builtin.HTTP_HEADERS, new ApacheClientTracingAdapter(post));
    }

    protected URI getEndPoint() {
        return this._endpoint;
    }

    /**
     * Status 526 is turned into InvalidSslCertificateException carrying the body as UTF-8 text; in
     * that path responseBody stays null and the finally block closes nothing.
     */
    protected void parseResponse(HttpResponse response) throws IOException {
        InputStream responseBody = null;
        try {
            int statusCode = response.getStatusLine().getStatusCode();
            if (TracingFeature.ON) {
               this.setStatusCodeInTrace(statusCode);
            }

            if (statusCode == Response.Status.InvalidSslCertificate.getCode()) {
                throw new InvalidSslCertificateException(
                        "Invalid SSL certificate (HTTP 526 status code)",
                        EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8));
            }

            responseBody = response.getEntity().getContent();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // The match is exact and case-sensitive, so a value other than "gzip" leaves the body
            // undecoded.
            if (contentEncoding != null && "gzip".equals(contentEncoding.getValue())) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Received HTTP response with gzip content encoding.");
                }
                responseBody = new GZIPInputStream(responseBody);
            }
            // The body stream is closed in the finally block right after this returns, so whatever
            // setResponse needs from it must be read before it returns.
            getResponse().setResponse(Response.Status.getStatus(statusCode), responseBody);
        } finally {
            if (responseBody != null) {
                try {
                    responseBody.close();
                } catch (IOException e1) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Exception on connection close.", e1);
                    }
                }
            }
        }
    }

    private void setStatusCodeInTrace(int statusCode) {
        ((Span) _tracingSpan).setTag(Tags.HTTP_STATUS.getKey(), statusCode);
    }

    /**
     * Per-request settings are merged over the defaults. For a secure endpoint, a cached client
     * SSL token is set as the user token, which HttpClient uses to match pooled connections tied
     * to that identity.
     */
    protected HttpClientContext prepareLocalContext() {
        RequestConfig config = this._configMerger.mergeWithDefaultConfig(this._request.getConfiguration());
        HttpClientContext httpContext = new HttpClientContext();
        httpContext.setRequestConfig(config);
        if (!HttpSchemeUtils.isSecure(getEndPoint())) {
            // Early out for insecure connections
            return httpContext;
        }
        if (this._compiledConfig.getClientSSLToken() != null) {
            httpContext.setUserToken(this._compiledConfig.getClientSSLToken());
        }
        return httpContext;
    }

    /**
     * Requires the response to be a ResponseImpl; any other Response type fails here with
     * ClassCastException, including during construction when tracing is on.
     */
    protected InvocationContext getInvocationContext() {
        return ((ResponseImpl) this._response).getInvocationContext();
    }

    /**
     * Works with prepareLocalContext: the token HttpClient records after the first secure exchange
     * is cached only while none is stored yet, and later exchanges reuse it. Null contexts and
     * non-secure endpoints are ignored.
     */
    protected void extractUserToken(HttpClientContext httpContext) {
        if (httpContext == null || !HttpSchemeUtils.isSecure(getEndPoint())) {
            return;
        }
        if (httpContext.getUserToken() != null && this._compiledConfig.getClientSSLToken() == null) {
            this._compiledConfig.setClientSSLToken(httpContext.getUserToken(Principal.class));
        }
    }

    /**
     * Any failure reading the connection, such as a context with no connection, leaves both
     * addresses null and is logged only at trace level. The nulls are still stored, and
     * finishTrace later reads whatever was set.
     */
    void extractInetAddresses(HttpContext httpContext) {
        InetSocketAddress localAddress = null;
        InetSocketAddress remoteAddress = null;
        try{
            HttpInetConnection connection = ((HttpCoreContext) httpContext).getConnection(HttpInetConnection.class);
            localAddress = new InetSocketAddress(connection.getLocalAddress(), connection.getLocalPort());
            remoteAddress = new InetSocketAddress(connection.getRemoteAddress(), connection.getRemotePort());
        } catch(Exception e){
            LOG.trace("Unable to extract IP addresses from http-client", e);
        }
        try{
            getInvocationContext().setInetAddresses(localAddress, remoteAddress);
        } catch(Exception e) {
            LOG.debug(String.format("Unable to set local (%s) and remote (%s) IP addresses in invocation-context",
                                    localAddress,
                                    remoteAddress), e);
        }
    }

    /**
     * The span is tagged before the error is stored on the response, so the trace records the
     * failure even if setError throws.
     */
    protected void setResponseError(Exception e) {
        if (TracingFeature.ON) {
            setErrorInTrace(e);
        }
        getResponse().setError(e);
    }

    /**
     * error.type comes from the fullyQualifiedVmodlName annotation on the cause's class, not on e
     * itself; with no cause, or no annotation, only the error log entry and error flag are added.
     */
    private void setErrorInTrace(Exception e) {
        Throwable cause = e.getCause();
        if (cause != null) {
            fullyQualifiedVmodlName fullyQualifiedVmodlErrorName = cause.getClass().getAnnotation(
                    fullyQualifiedVmodlName.class);
            if (fullyQualifiedVmodlErrorName != null) {
                ((Span) _tracingSpan).setTag("error.type", fullyQualifiedVmodlErrorName.value());
            }
        }
        Map<String, Object> errorLogs = Collections.singletonMap("error.what", e);
        ((Span) _tracingSpan).log(errorLogs).setTag(Tags.ERROR.getKey(), true);
    }

    /**
     * Holds the whole marshalled body, compressed or not, in memory, so its length is known before
     * sending and it can be written more than once.
     */
    private class RequestEntity extends AbstractHttpEntity {

        private final ByteArrayOutputStream _buffer = new ByteArrayOutputStream();

        public RequestEntity() throws IOException, MarshallException {
            OutputStream os = HttpExchangeBase.this._enableCompression
                ? new GZIPOutputStream(this._buffer)
                : this._buffer;
            HttpExchangeBase.this._request.writeBody(os);
            // Closing the GZIPOutputStream writes the gzip trailer; without it the buffer would
            // hold an incomplete stream.
            os.close();
        }

        @Override
        public boolean isRepeatable() {
            return false;
        }

        @Override
        public long getContentLength() {
            // With compression on, this is the compressed byte count, which matches the bytes
            // writeTo sends.
            return this._buffer.size();
        }

        @Override
        public InputStream getContent() {
            // Each call returns a new stream over a copy of the buffer, so readers do not share a
            // position.
            return new ByteArrayInputStream(this._buffer.toByteArray());
        }

        @Override
        public void writeTo(OutputStream outstream) throws IOException {
            outstream.write(this._buffer.toByteArray());
        }

        @Override
        public boolean isStreaming() {
            return false;
        }

    }

    /**
     * Returns null when tracing was off at construction.
     */
    @Override
    protected Object getTracingSpan() {
        return this._tracingSpan;
    }

}
